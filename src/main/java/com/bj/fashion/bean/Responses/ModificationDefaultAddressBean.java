/*
 * Response type that adds no fields; all content comes from General.
 */
package com.bj.fashion.bean.Responses;

import com.bj.fashion.bean.General;

public class ModificationDefaultAddressBean extends General{
}
