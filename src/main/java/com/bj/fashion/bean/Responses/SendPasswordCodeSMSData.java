/*
 * Response type that adds nothing beyond General's fields.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class SendPasswordCodeSMSData extends General{
}
