/*
 * Payload of the RSA key request (ResponseClass<RSAkey>): the Base64 public key passwords are
 * encrypted with.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class RSAkey extends General {

    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
