/*
 * Carries the delivery address picked on the address screen back to the order and procurement
 * forms: the list position of the pick (-1 when it is not a list entry), the receiver id, the
 * consignee's name and phone, the area name and the street address. All fields are set by the
 * constructor and only read afterwards.
 */
package com.bj.fashion.event;

public class AddressReturnEvent {

    private final int mPostion;
    private final String receiverId;
    private final String consignee;
    private final String phone;
    private final String areaName;
    private final String address;

    public AddressReturnEvent(int postion, String receiverId, String consignee, String phone,
                              String areaName, String address) {
        this.mPostion = postion;
        this.receiverId = receiverId;
        this.consignee = consignee;
        this.phone = phone;
        this.areaName = areaName;
        this.address = address;
    }

    public int getmPostion() {
        return mPostion;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }
}
