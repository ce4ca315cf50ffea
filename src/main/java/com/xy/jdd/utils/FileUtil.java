/*
 * Static helpers for file work: writing byte arrays to paths, reading files into byte arrays,
 * deleting with retries, reading and writing app-private text files, mapping /sdcard-style paths
 * onto external storage, and turning drawables and bitmaps into images on disk. Most methods catch
 * and log their exceptions and report failure through null, false or an empty string. closeStream
 * is the shared way the others close streams without throwing. fileToByte(File) is the one that
 * throws IOException, which its String overload catches.
 */
package com.xy.jdd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileLock;

/**
 * 文件存储处理工具类
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    private FileUtil() {}

    /**
     * @param data
     * @param path
     * @return 创建目录失败时返回null
     */
    public static File byteToFile(byte[] data, String path) {
        // Returns null only when creating missing parent directories fails. Otherwise the File
        // comes back even if the lock was not obtained or an IOException was logged, so a non-null
        // result does not prove the data was written.
        FileLock fileLock = null;
        BufferedOutputStream bos = null;
        File file = null;
        try {
            file = new File(path);
            if (!file.exists()) {
                File parentF = file.getParentFile();
                if (null != parentF && !parentF.exists()) {
                    if (!parentF.mkdirs()) {
                        return null;
                    }
                }
            }
            // Opening the stream truncates an existing file before the lock is tried.
            FileOutputStream fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);

            // tryLock returns null instead of blocking when another process holds a lock on the
            // file; the write is then skipped.
            fileLock = fos.getChannel().tryLock();
            if (fileLock != null) {
                bos.write(data);
                bos.flush();
            }
        } catch (IOException e) {
            Log.e(TAG, "byteToFile error", e);
        } finally {
            // The lock is released before closeStream because releasing it after its channel is
            // closed throws.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "fileLock.release() error");
                }
            }
            closeStream(bos);
        }
        return file;
    }

    /**
     * 从磁盘删除文件
     *
     * @param filePath
     *            需删除的文件绝对路径
     * @return 删除成功返回true，失败返回false。
     */
    public static boolean deleteFiles(String filePath) {
        if ((filePath == null) || (filePath.trim().length() < 1)) {
            return false;
        }
        try {
            File file = new File(filePath);
            // Only existing regular files are deleted; directories and missing paths return false.
            if (file.exists() && file.isFile()) {
                try {
                    return file.delete();
                } catch (Exception e) {
                    Log.e(TAG, "delete file error", e);
                    // If delete throws, the file is scheduled for deletion when the virtual
                    // machine exits and false is returned.
                    file.deleteOnExit();
                    return false;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param data
     * @param path
     * @return true文件写入成功
     */
    public static boolean byteToFileBoolean(byte[] data, String path) {
        BufferedOutputStream bos = null;
        boolean result = false;
        File file = null;
        try {
            file = new File(path);
            // 判断文件路径不存在创建文件目录
            if (!file.exists()) {
                // A path with no parent directory yields null here; the resulting
                // NullPointerException lands in the Exception handler and the method returns
                // false.
                File parentF = file.getParentFile();
                if (!parentF.exists()) {
                    boolean isSuccess = parentF.mkdirs();
                    if (!isSuccess) {
                        return false;
                    }
                }
            }
            // 将byte数据写入到新创建的指定路径创建的文件中
            FileOutputStream fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            result = true;
        } catch (IOException e) {
            // Only an IOException deletes the partly written file; other exceptions just log and
            // return false.
            if (null != file) {
                file.delete();
            }

            Log.e(TAG, "byteToFile error", e);
        } catch (Exception e) {
            Log.e(TAG, "byteToFile error " + " exception", e);
        } finally {
            closeStream(bos);
        }
        return result;
    }

	public static byte[]  fileToByte(File file)  throws IOException {  
        InputStream input = new FileInputStream(file);  
        ByteArrayOutputStream output = new ByteArrayOutputStream();  
  
        try {  
            // Reads 1 KB chunks; read returns -1 at end of file, which ends the loop.
            byte[] buf = new byte[1024];  
            int n = -1;  
  
            try {  
                while ((n = input.read(buf)) > 0) {  
                    output.write(buf, 0, n);  
                }  
            } catch (OutOfMemoryError e) {  
                return null;  
            }  
        } finally {  
            output.close();  
            closeStream(input);  
        }  
        return output.toByteArray();  
    }  
	
	public static byte[]  fileToByte(String file){
		try {
			return fileToByte(new File(file));
		} catch (Exception e) {
			Log.e(TAG, "fileToByte error",e) ;
			return null;
        } 
	}
	
	/**
	 * A null argument counts as success; false comes only from a close that throws IOException.
	 */
	public static boolean closeStream(Closeable closeable) {
        try {
        	if(null != closeable){
        		closeable.close();
        	}
        	return true;
        } catch (IOException e) {
            Log.e(TAG, "close stream error", e);
        } 
        return false;
    }


    /**
     * 最多尝试10次删除文件，每次失败后等待200毫秒
     *
     * @param file 删除的文件
     * @return 返回false，删除失败
     */
    public static boolean forceDeleteFile(File file) {
        int tries = 0;
        boolean canDelete = false;
        // Post-increment allows at most 10 delete attempts, with a 200 ms wait after each failure,
        // about 2 s in all. A first-try success logs tryCount = 1; if every attempt fails, the
        // last failed check leaves tries at 11.
        while (!canDelete && tries++ < 10) {
            canDelete = file.delete();
            if (!canDelete) {
                try {
                    // wait needs the File's monitor and serves as a 200 ms pause that a notify on
                    // the same File object would end early; an interrupt is logged and the retries
                    // go on.
                    synchronized (file) {
                        file.wait(200);
                    }
                } catch (InterruptedException e) {
                    Log.e("forceDeleteFile", "", e);
                }
            }
        }
        Log.v("forceDeleteFile", "tryCount = " + tries);
        return canDelete;
    }

    public static String read(Context context, String fileName) {
        // Returns "" when the file is missing or unreadable. The bytes are decoded with the
        // default charset, the one write encodes with.
        String res = "";
        try {
            InputStreamReader fin = new InputStreamReader(context.openFileInput(fileName));
            StringBuffer sBuffer = new StringBuffer();
            int current = 0;
            while ((current = fin.read()) != -1) {
                char ch = (char) current;
                sBuffer.append(ch);
            }
            fin.close();
            res = sBuffer.toString();
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        return res;
    }

    public static void write(Context context, String fileName, String content) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing content of the app-private file instead of
            // appending.
            fos = context
                    .openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            closeStream(fos);
        }
    }


    /**
     * 根据文件的绝对路径获取文件
     *
     * @param filePath 文件的绝对路径
     * @return 以/sdcard或/mnt/sdcard开头的路径映射到外部存储目录下，外部存储不可用时返回null
     */
    public static File getFileByPath(String filePath) {
        if (filePath == null) {
            Log.w(TAG, "[getFileByPath]filePath is null");
            return null;
        }

        // Backslashes become slashes first, so "\sdcard\a.txt" is treated like "/sdcard/a.txt".
        filePath = filePath.replaceAll("\\\\", "/");
        int startIndex = 0;
        boolean isStartsWithSdcard = false;
        // indexOf(...) == 0 is a prefix test: "/mnt/sdcard/jdd/a.png" gives startIndex 11 and the
        // child "/jdd/a.png" under external storage. A path such as "/sdcardX/y" also matches and
        // maps to "X/y".
        if (filePath.indexOf("/sdcard") == startIndex) {
            startIndex = "/sdcard".length();
            isStartsWithSdcard = true;
        } else if (filePath.indexOf("/mnt/sdcard") == startIndex) {
            startIndex = "/mnt/sdcard".length();
            isStartsWithSdcard = true;
        }
        if (isStartsWithSdcard) {
            if (FileUtil.isExistSdcard()) {
                return new File(Environment.getExternalStorageDirectory(), filePath.substring(startIndex));
            } else if (FileUtil.isEmulator()) {
                return new File(Environment.getExternalStorageDirectory(), filePath.substring(startIndex));
            }
            // A /sdcard-style path with no mounted storage, outside an emulator, gives null.
            return null;
        }

        return new File(filePath);
    }

    /**
     * 获取默认的文件上传目录
     *
     * @return
     */
    public static String getUploadFileDir() {
        // Falls back to the data directory with the same "/tortoise/upload" suffix when external
        // storage is not mounted.
        if (FileUtil.isExistSdcard()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/tortoise/upload";
        } else {
            return Environment.getDataDirectory().getAbsolutePath() + "/tortoise/upload";
        }
    }


    public static boolean isExistSdcard() {
        if (!isEmulator()) {
            String status = Environment.getExternalStorageState();
            return status.equals(Environment.MEDIA_MOUNTED);
        } else {
            return true;
        }
    }

    public static boolean isEmulator() {
        // Only a model string of exactly "sdk" counts as an emulator.
        return Build.MODEL.equals("sdk");
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Needs a positive intrinsic size; drawables without one report -1, which createBitmap
        // rejects.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565 at two bytes
        // per pixel.
        Bitmap bitmap = Bitmap.createBitmap(width, height, (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas cas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(cas);

        return bitmap;
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        try {
            if (!file.exists()) {
                // Missing parent directories are created first; I/O errors are printed, not
                // thrown.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
