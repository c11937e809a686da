/*
 * One product sent as JSON when goods are added to the cart or bought at once: its product id and
 * quantity.
 */
package com.bj.fashion.bean.LocalBean;

public class JsonRootBean {

    private int productId;
    private int quantity;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
