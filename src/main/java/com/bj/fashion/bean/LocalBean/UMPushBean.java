/*
 * Empty class with no fields or methods.
 */
package com.bj.fashion.bean.LocalBean;

public class UMPushBean {
}
