/*
 * Order business reply type kept by CartSubmitOrdersActivity; it reads nothing from it.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class CartSubmitOrdersBean extends General {

}
