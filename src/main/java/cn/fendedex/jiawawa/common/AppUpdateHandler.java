/*
 * Runs the in-app update through messages on this handler's thread. checkUpdate, startDownload and
 * notifyWifiDownloaded each store their arguments in fields and then post a message, which
 * handleMessage turns into a dialog or a FileDownloader download. From the update dialog,
 * UpdateNowClickListener picks one of two paths. A forced update streams the APK in DownloadThread
 * while ProgressHandler moves the bar and installs at the end. Otherwise the system
 * DownloadManager fetches the file and DownloadCompleteReceiver installs it. The listener classes
 * share this object's package-private fields, such as forceUpdate, downloadUrl, fileName,
 * downloadDir, progress, cancelled and tempFilePath.
 */
package cn.fendedex.jiawawa.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.storage.download.FileDownloader;
import cn.fendedex.jiawawa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * super() with no arguments binds the handler to the Looper of the thread that constructs it, so
 * that thread must have one. The dialogs shown from handleMessage run there.
 */
public class AppUpdateHandler extends Handler {

    private static final String TAG = AppUpdateHandler.class.getSimpleName();

    // handler消息类型
    private static final int MSG_SHOW_UPDATE_DIALOG = 1000;
    /**
     * The three codes only need to differ from one another because handleMessage alone reads them.
     * MSG_PROGRESS and MSG_DOWNLOAD_DONE go to ProgressHandler instead.
     */
    private static final int MSG_START_DOWNLOAD = 9899;
    private static final int MSG_SHOW_WIFI_DIALOG = 4544554;

    /**
     * Set by checkUpdate. It picks the dialog button labels, chooses the streamed download over
     * DownloadManager, and makes the cancel and exit buttons end the process.
     */
    boolean forceUpdate;
    private String updateMessage;
    String downloadUrl;
    private String apkName;
    Dialog progressDialog;
    ProgressBar progressBar;
    /**
     * Written by DownloadThread as a percentage of the content length and read by ProgressHandler.
     */
    int progress = 0;
    /**
     * Set by ProgressCancelClickListener; the download loop tests it after each written block and
     * stops.
     */
    boolean cancelled = false;
    /**
     * Built during construction, so it binds to the same thread as this handler.
     */
    private Handler progressHandler = new ProgressHandler(this);

    private Context context;
    // 更新文件的名字
    String fileName = "update_yqjww.apk";
    // SD卡下载目录
    String downloadDir;

    DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the receiver matches completion broadcasts against it so that other
     * downloads are ignored.
     */
    long downloadId;
    DownloadCompleteReceiver receiver;
    static final int MSG_PROGRESS = 10; // 下载中
    static final int MSG_DOWNLOAD_DONE = 20; // 下载完成

    /**
     * Path of the APK for the FileDownloader and WiFi-install paths. DownloadCallback renames from
     * it, and UpdateConfirmClickListener installs from it.
     */
    String tempFilePath;

    /**
     * The context is used for dialogs, system services, receiver registration and the installer
     * intent. Showing a Dialog needs an activity context.
     */
    public AppUpdateHandler(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {

        // Each case reads fields set by the method that posted it, so the setter must run before
        // the message is handled. Unknown codes are ignored.
        switch (msg.what) {
            case MSG_SHOW_UPDATE_DIALOG:
                showUpdateDialog();
                break;
            case MSG_START_DOWNLOAD:
                // Downloads to tempFilePath; DownloadCallback.onSuccess then renames the file to a
                // hash-based name in the download directory.
                new FileDownloader().download(downloadUrl, tempFilePath, true, new DownloadCallback(this));
                break;
            case MSG_SHOW_WIFI_DIALOG:
                showWifiDownloadedDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the update dialog layout with a fixed message. "OK" installs from tempFilePath and
     * "cancel" only closes the dialog. The dialog is not cancelable, so only these two buttons
     * dismiss it.
     */
    private void showWifiDownloadedDialog() {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.app_update_dialog, null);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.show();
        Window window = dialog.getWindow();

        TextView message = (TextView) window.findViewById(R.id.message);
        message.setText("大大，已在WiFi环境下为您下载了最新版本，点击马上安装即可享用最新酷炫功能哦~");

        window.findViewById(R.id.okButton).setOnClickListener(new UpdateConfirmClickListener(this, dialog));

        window.findViewById(R.id.cancelButton).setOnClickListener(new CancelDialogClickListener(this, dialog));
    }

    /**
     * WiFi下载完成,通知更新
     *
     * @param apkName      apk名称
     * @param tempFilePath apk暂存路径
     */
    public void notifyWifiDownloaded(String apkName, String tempFilePath) {
        // The path must be stored before the message is posted, because UpdateConfirmClickListener
        // reads it after the dialog is shown.
        this.tempFilePath = tempFilePath;
        this.apkName = apkName;
        sendEmptyMessage(MSG_SHOW_WIFI_DIALOG);     // 显示弹出窗
    }

    /**
     * 开始下载
     *
     * @param downloadUrl  下载地址
     * @param tempFilePath 文件将要下载到的地址
     */
    public void startDownload(String downloadUrl, String tempFilePath) {
        this.downloadUrl = downloadUrl;
        this.tempFilePath = tempFilePath;
        sendEmptyMessage(MSG_START_DOWNLOAD);
    }

    /**
     * 检查更新
     *
     * @param forceUpdate 是否是强制更新
     * @param updateInfo  更新信息
     */
    public void checkUpdate(boolean forceUpdate, String apkName, String updateInfo, String downloadUrl) {
        this.forceUpdate = forceUpdate;
        this.updateMessage = updateInfo;
        this.downloadUrl = downloadUrl;
        this.apkName = apkName;

        // A new receiver is registered on every checkUpdate call, so one is listening before the
        // dialog can enqueue a DownloadManager download.
        receiver = new DownloadCompleteReceiver();
        context.registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        sendEmptyMessage(MSG_SHOW_UPDATE_DIALOG);
    }

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog() {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.app_update_dialog, null);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.show();
        Window window = dialog.getWindow();

        TextView message = (TextView) window.findViewById(R.id.message);
        message.setText(updateMessage);

        // Only the labels differ; the same two listeners are attached either way and check
        // forceUpdate themselves when clicked.
        if (forceUpdate) {
            ((TextView) window.findViewById(R.id.okButton)).setText("强制更新");
            ((TextView) window.findViewById(R.id.cancelButton)).setText("退出");
        } else {
            ((TextView) window.findViewById(R.id.okButton)).setText("马上安装");
            ((TextView) window.findViewById(R.id.cancelButton)).setText("下次再说");
        }
        window.findViewById(R.id.okButton).setOnClickListener(new UpdateNowClickListener(this, dialog));
        window.findViewById(R.id.cancelButton).setOnClickListener(new ForceExitClickListener(this, dialog));
    }

    /**
     * 开始下载
     */
    final void startDownloadTask() {
        downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);

        // The URL is trimmed before parsing, and the same trimmed string gives the file name
        // below.
        Uri uri = Uri.parse(downloadUrl.trim());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        fileName = downloadUrl.trim().substring(
                downloadUrl.trim().lastIndexOf("/"));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The download runs in the system service; completion arrives later as a broadcast to the
        // registered receiver.
        downloadId = downloadManager.enqueue(request);
        AppContext.showToast("开始下载升级包");

    }

    /**
     * 下载完成
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked even though the receiver is registered only for
            // ACTION_DOWNLOAD_COMPLETE.
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // The id defaults to -1 when the extra is missing.
                long completeDownLoadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // if the downloaded apk is yours
                if (completeDownLoadId == downloadId) {// 检查如果乐安装文件是自己刚下载的
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    // Filtering on success means a failed download gives an empty cursor and
                    // apkFilePath stays empty. new File("") does not exist, so installApk does
                    // nothing.
                    query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                    Cursor c = downloadManager.query(query);
                    String apkFilePath = "";
                    if (c.moveToFirst()) {
                        int index = c
                                .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        apkFilePath = c.getString(index);
                    }
                    c.close();
                    File apkFile = new File(apkFilePath.replace("file://", ""));

                    // 然后安装新的apk文件
                    installApk(apkFile);
                }
            }
        }
    }

    /**
     * Starts the system package installer only when the file exists and its name ends in ".apk";
     * otherwise nothing happens. FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity
     * context such as the receiver's.
     */
    protected void installApk(File file) {
        if (file.exists()) {
            if (file.toString().endsWith(".apk")) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        }
    }

    /**
     * 显示下载进度
     */
    final void showProgressDialog() {
        progressDialog = new AlertDialog.Builder(context).create();
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The content is set after show() because AlertDialog installs its own layout when first
        // shown and would replace an earlier one.
        progressDialog.setContentView(R.layout.app_update_progress);
        progressBar = (ProgressBar) progressDialog.getWindow().findViewById(R.id.update_progress);
        progressDialog.getWindow().findViewById(R.id.cancelButton).setOnClickListener(new ProgressCancelClickListener(this));
        // The thread starts only after progressBar is assigned, because ProgressHandler writes to
        // the bar on the first progress message.
        startDownloadThread();
    }

    private void startDownloadThread() {
        new DownloadThread().start();
    }

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            InputStream ins = null;
            FileOutputStream fos = null;
            try {
                // When external storage is not mounted, a toast is shown and no file is written,
                // but the progress dialog is still dismissed at the end of run.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sdPath = Environment.getExternalStorageDirectory() + "/";
                    // ProgressHandler later reads downloadDir to find the finished file, so it
                    // must be set here first.
                    downloadDir = sdPath + "download";
                    URL url = new URL(downloadUrl);

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    ins = conn.getInputStream();
                    File file = new File(downloadDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File apkFile = new File(downloadDir, fileName);
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte buf[] = new byte[1024];

                    do {
                        int numRead = ins.read(buf);
                        count += numRead;
                        // Float division keeps fractions, so 512000 of 1024000 bytes gives 50.
                        progress = (int) (((float) count / length) * 100);
                        // 通知更新进度条
                        progressHandler.sendEmptyMessage(MSG_PROGRESS);
                        // read returns -1 at end of stream. MSG_DOWNLOAD_DONE is posted after the
                        // last MSG_PROGRESS on the same handler, so the bar updates before
                        // installation starts.
                        if (numRead <= 0) {
                            // 下载完成通知安装
                            progressHandler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                            break;
                        }
                        fos.write(buf, 0, numRead);
                    } while (!cancelled);// 点击取消就停止下载.
                } else {
                    AppContext.showToast("无法读取SD卡");
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The file and the connection's stream are closed after a failed read or write too.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (ins != null) {
                        ins.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 取消下载对话框显示
            progressDialog.dismiss();
        }
    }

    /**
     * 重命名文件
     *
     * @param srcFile   源文件路径
     * @param destFile  目标文件路径
     * @return 成功与否
     */
    final boolean renameFile(String srcFile, String destFile) {
        // Returns false when either path is null, the source is missing, or File.renameTo fails.
        boolean operateSuccess = false;
        if (srcFile != null && destFile != null) {
            File f = new File(srcFile);
            if (f.exists()) {
                File dest = new File(destFile);
                operateSuccess = f.renameTo(dest);
            }
        }
        return operateSuccess;
    }
}
