/*
 * Stateless event; the constructor takes one Object, and no accessors exist.
 */
package com.bj.fashion.event;

public class SendPhotoEvent {
    public SendPhotoEvent(Object id){

    }
}
