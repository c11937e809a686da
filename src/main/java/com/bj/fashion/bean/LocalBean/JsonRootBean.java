/*
 * One product sent as JSON when goods are added to the cart or bought at once: its product id and
 * quantity.
 */
package com.bj.fashion.bean.LocalBean;

public class JsonRootBean {

    private int productId;
    private double quantity;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
