/*
 * File helpers: deleting one cached file by its path.
 */
package cn.bj.utillibrary.util;

import java.io.File;

public class FileUtil {

    /**
     * 删除单个文件；文件不存在或不是普通文件时返回 false
     */
    public static boolean deleteSingleFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }
}
