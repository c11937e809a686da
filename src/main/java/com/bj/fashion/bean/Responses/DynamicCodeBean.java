/*
 * Reply of sending an SMS verification code; the callers read only the General fields.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class DynamicCodeBean extends General {

}
