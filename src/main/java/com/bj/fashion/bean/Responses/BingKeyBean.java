/*
 * Reply type kept by the Alipay sign-in callbacks; they read nothing from it.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class BingKeyBean extends General {

}
