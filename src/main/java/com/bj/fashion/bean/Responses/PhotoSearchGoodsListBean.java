/*
 * Payload of the photo search (ResponseClass<PhotoSearchGoodsListBean>): one page of goods that
 * look like the uploaded picture, for PhotoSearchGoodsListAdapter2's grid.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

import java.util.List;

public class PhotoSearchGoodsListBean extends General {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods cell: the id opens the goods details, the rest is what the cell shows.
     */
    public static class ListBean {

        private int goodsId;
        private String name;
        private String image;
        private double price;
        private String unit;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
