/*
 * Response type with no fields of its own beyond General.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class ModifyData extends General{
}
