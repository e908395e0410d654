/*
 * Queries the server for updates and routes each entry to an AppUpdateHandler. It does nothing
 * without a network. It posts app.update on the calling thread and reads the content array only
 * when data.need_update is true. For each app entry it sets UpdateFlags.hasNewVersion and derives
 * an APK path from a hash of the trimmed download URL. It then prompts, reports an existing
 * download, or starts a Wi-Fi auto-download. Any exception, including a missing key, is logged and
 * ends the whole check.
 */
package cn.fendedex.jiawawa.service;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.RequestParam;
import cn.fendedex.base.http.base.net.NetworkUtils;
import cn.fendedex.base.http.base.client.PostClient;
import cn.fendedex.base.util.file.StorageUtils;
import cn.fendedex.base.util.hash.HashUtils;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.jiawawa.common.AppUpdateHandler;
import cn.fendedex.jiawawa.common.UpdateFlags;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUpdateChecker {

    public static void checkUpdate(final AppUpdateHandler handler, final boolean showLatestToast, final boolean showUpdateDialog, final boolean autoDownload) {
        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            Gson gson = new GsonBuilder().serializeNulls().create();

            try {
                String jsonStr = PostClient.post(gson.toJson(new RequestParam("app.update", new BaseParam())));
                JSONObject dataJson = new JSONObject(jsonStr).getJSONObject("data");
                if (dataJson.optBoolean("need_update")) {
                    JSONArray jsonArray = dataJson.getJSONArray("content");
                    for (int i=0;i<jsonArray.length();i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String type = jsonObject.getString("type");
                        String downloadUrl = jsonObject.getString("download_url");
                        jsonObject.getInt("vesion_code");
                        String versionName = jsonObject.getString("vesion_name");
                        boolean forceUpdate = jsonObject.getBoolean("force_update");

                        if ("app".equals(type)) {

                            UpdateFlags.hasNewVersion = true;//全局标志 表示需要更新app

                            // Both names share one hash: <hash>.apk is checked for existence
                            // below, and <hash>_downloading.apk is what startDownload receives.
                            String savePath = StorageUtils.getDownloadDir() + "/"
                                    + HashUtils.hash(downloadUrl.trim().getBytes()) + ".apk";
                            String savePathTemp = StorageUtils.getDownloadDir() + "/"
                                    + HashUtils.hash(downloadUrl.trim().getBytes()) + "_downloading.apk";

                            // A forced update always offers the dialog when showUpdateDialog is
                            // set, and otherwise only when the entry's need_alert is true. The
                            // existing-file and auto-download paths are skipped.
                            if (forceUpdate) {//如果服务器上设置了强制更新 则当即提示用户弹出DialogUpdate对话框
                                String updateInfo = jsonObject.getString("update_desc");
                                boolean needAlert = jsonObject.getBoolean("need_alert");

                                if (showUpdateDialog) {
                                    handler.checkUpdate(forceUpdate, versionName, updateInfo, downloadUrl);
                                } else {
                                    if (needAlert) {
                                        handler.checkUpdate(forceUpdate, versionName, updateInfo, downloadUrl);
                                    }
                                }
                            } else {//如果服务器上没有设置强制更新
                                if (new File(savePath).exists()) {//已经下载好了 则提示用户安装 用户可选择是否安装
                                    handler.notifyWifiDownloaded(versionName, savePath);
                                } else {//没有下载好
                                    // Auto-download needs both a Wi-Fi connection and the
                                    // autoDownload flag. Otherwise the user is prompted under the
                                    // same showUpdateDialog/need_alert rule as a forced update.
                                    if(NetworkUtils.isWifiConnected(AppContext.getContext()) && autoDownload) {//自动开启下载
                                        handler.startDownload(downloadUrl.trim(), savePathTemp);
                                    } else {//用户可以选择开启下载
                                        // update_desc and need_alert are read only on prompting
                                        // paths, so an entry lacking them fails only when it
                                        // reaches one.
                                        String updateInfo = jsonObject.getString("update_desc");
                                        boolean needAlert = jsonObject.getBoolean("need_alert");

                                        if(showUpdateDialog) {//每次都提示用户
                                            handler.checkUpdate(forceUpdate, versionName, updateInfo, downloadUrl);
                                        } else {
                                            if (needAlert) {
                                                handler.checkUpdate(forceUpdate, versionName, updateInfo, downloadUrl);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {//没有需要更新的app
                            // The toast fires once per non-app entry, so two such entries with
                            // showLatestToast set show it twice.
                            if(showLatestToast) {
                                AppContext.showToast("程序已经是最新了");
                            }
                        }
                    }//end for
                } else {//没有需要更新的app
                    if(showLatestToast) {
                        AppContext.showToast("程序已经是最新了");
                    }
                }
            } catch (Exception ex) {
                Logger.error("AppUpdateServcie", "updateApp", "查询App更新信息出现异常", ex);
            }
        }
    }
}
