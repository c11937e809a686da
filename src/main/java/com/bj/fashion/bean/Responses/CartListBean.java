/*
 * Cart reply type kept by CartShoppingActivity3; it reads nothing from it.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class CartListBean extends General {

}
