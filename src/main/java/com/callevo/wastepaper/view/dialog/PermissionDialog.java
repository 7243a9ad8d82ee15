package com.callevo.wastepaper.view.dialog;

import android.content.Context;

/**
 * Explains why camera and storage access is asked for before the system request.
 */
public class PermissionDialog extends MessageDialog {

    /** Called when the user agrees to be asked. */
    public interface OnPermissionClickListener {
        void onPermission();
    }

    public PermissionDialog(Context context) {
        super(context, "权限申请", "选择图片和视频需要相机与存储权限，请允许。", "去授权");
    }

    public PermissionDialog setOnPermissionClickListener(OnPermissionClickListener listener) {
        setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            listener.onPermission();
        });
        return this;
    }
}
