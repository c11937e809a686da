package com.bj.fashion.bean.Responses;

/**
 * 图片验证码
 */

public class ImageCode {
}
