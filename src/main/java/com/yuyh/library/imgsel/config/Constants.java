/*
 * Holds fixed Chinese texts that each tell the user which permissions (camera, external storage
 * read, microphone) are being requested and for which feature. No methods read or build them here;
 * every value is a compile-time constant.
 */
package com.yuyh.library.imgsel.config;

/**
 * 常量
 */
public class Constants {

    /**
     * Covers device-information and storage access for one-tap login, reading the SIM carrier's
     * phone number and logging.
     */
    public static final String LOGINCONTENT = "示例应用正在向您获取\"获取设备信息权限和，外置储存器读取权限\"，同意后,将允许APP使用设备信息和读取储存中的图片、文件等内容，主要用于一键登录中获取SIM卡运营商电话号码与记录一键登录SDK日志服务";
    /**
     * CAMERACONTENT2 and CAMERACONTENT21 give the same purpose, photographing for product search;
     * 21 names only the storage permission.
     */
    public static final String CAMERACONTENT2 = "示例应用正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用相机和读取储存中的图片、文件等内容，主要用于拍摄照片发送后台进行商品搜索服务";
    public static final String CAMERACONTENT21 = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP使用相机和读取储存中的图片、文件等内容，主要用于拍摄照片发送后台进行商品搜索服务";
    /**
     * This text and CAMERACONTENT4 both cover uploading requirement images for a purchase order; 4
     * asks for storage alone.
     */
    public static final String CAMERACONTENT3 = "示例应用正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用相机和读取储存中的图片、文件等内容，主要用于提交一键求购订单时，需要上传您的需求图片服务";
    public static final String CAMERACONTENT4 = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于提交一键求购订单时，需要上传您的需求图片服务";
    public static final String CAMERACONTENT5 = "示例应用正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用拍摄照片，主要用于拍摄照片保存到相册并更换头像服务";
    public static final String CAMERACONTENT7 = "示例应用正在向您获取\"相机权限\"，同意后,将允许APP使用拍摄照片，主要用于意见反馈中图片拍摄上传服务";
    /**
     * The QIYUCONTENT texts each pair a permission with one instant-messaging action, such as
     * picking, saving or sending images, videos or files.
     */
    public static final String QIYUCONTENT = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于即时通讯中从相册里选择图片和视频发送服务";
    public static final String QIYUCONTENT2 = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于即时通讯中保存图片到本地服务";
    public static final String QIYUCONTENT3 = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于即时通讯中保存视频到本地服务";
    public static final String QIYUCONTENT4 = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于即时通讯中选择本地视频发送服务";
    public static final String QIYUCONTENT5 = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于即时通讯中选择本地文件发送服务";
    public static final String QIYUCONTENT6 = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于即时通讯中选择本地图片发送服务";
    public static final String QIYUCONTENT7 = "示例应用正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用拍摄照片，主要用于即时通讯中拍照并发送服务";
    /**
     * Camera plus microphone, for recording audio in instant messaging; QIYUCONTENT1 below is for
     * recording video.
     */
    public static final String QIYUCONTENT8 = "示例应用正在向您获取\"相机权限与麦克风权限\"，同意后,将允许APP使用相机和麦克风，主要用于即时通讯中录音服务";
    public static final String QIYUCONTENT1 = "示例应用正在向您获取\"相机权限与麦克风权限\"，同意后,将允许APP使用相机和麦克风，主要用于即时通讯中录制视频并发送服务";
    /**
     * Camera text for QR-code scanning, used to search fabric products and to log in on a PC.
     */
    public static final String CameraContent = "示例应用正在向您获取\"相机权限\"，同意后,将允许APP使用相机和读取储存中的图片、文件等内容，主要用于二维码扫码搜索面料商品和扫码PC登录服务";
    public static final String CameraContent8 = "示例应用正在向您获取\"相机权限，外置储存器读取权限\"，同意后,将允许APP使用拍摄照片，主要用于售后中相册图片拍摄上传服务";
    public static final String PHOTOCONTENT2 = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于更换头像服务";
    public static final String PHOTOCONTENT3 = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于意见反馈中相册图片上传服务";
    public static final String photoContent4 = "示例应用正在向您获取\"外置储存器读取权限\"，同意后,将允许APP读取储存中的图片、文件等内容，主要用于售后中相册图片上传服务";
}
