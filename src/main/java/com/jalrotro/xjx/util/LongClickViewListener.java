/*
 * Handles a long press on a WebView by asking the view what lies under the touch. Only when that
 * is an image, alone or inside a link, with an http or https address does it consume the press and
 * show a one-item dialog. Choosing the item queues the image with the system DownloadManager. Any
 * other view, hit type or address returns false, so the WebView's own long-press handling still
 * runs.
 */
package com.jalrotro.xjx.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

/**
 * Long press on a picture of a web page: offers to save the picture (system download manager,
 * into Pictures). Other long presses are left to the web view.
 */
public class LongClickViewListener implements View.OnLongClickListener {

    private final Context context;
    private final int x;
    private final int y;

    public LongClickViewListener(Context context, int x, int y) {
        this.context = context;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!(v instanceof WebView)) {
            return false;
        }
        WebView.HitTestResult result = ((WebView) v).getHitTestResult();
        if (result == null) {
            return false;
        }
        int type = result.getType();
        if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        // For both accepted hit types, getExtra holds the image address.
        final String imageUrl = result.getExtra();
        if (imageUrl == null || !URLUtil.isNetworkUrl(imageUrl)) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setItems(new String[]{"保存图片"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveImage(imageUrl);
                    }
                })
                .show();
        // Returning true marks the long press as consumed.
        return true;
    }

    private void saveImage(String imageUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imageUrl));
        // guessFileName derives the saved file name from the URL alone, because no content
        // disposition or MIME type is passed.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, URLUtil.guessFileName(imageUrl, null, null));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once and the system service runs the download, posting a notification
        // when it completes; the toast therefore only says the save has started.
        manager.enqueue(request);
        ToastUtil.showToast("图片已开始保存");
    }
}
