/*
 * Response type carrying only what General already declares.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class RegisterData extends General{
}
