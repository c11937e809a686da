/*
 * Reply type named by FashionActivity's TypeToken; it reads nothing from it.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class FashionData extends General {

}
