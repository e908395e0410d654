package cn.fendedex.base.util.file;

import java.io.File;

import cn.fendedex.base.AppContext;

/**
 * 存储目录
 */
public class StorageUtils {

    /**
     * The app's own download folder on external storage, else in its cache.
     */
    public static String getDownloadDir() {
        File dir = AppContext.getContext().getExternalFilesDir("download");
        if (dir == null)
            dir = new File(AppContext.getContext().getCacheDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
