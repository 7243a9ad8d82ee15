// Stand-in for MediaPicker's picker screen.
package com.wu.media;

import android.content.Intent;

import com.wu.media.media.entity.Media;
import com.zhongjh.albumcamerarecorder.AlbumActivity;

import java.util.ArrayList;

/**
 * Stands in for MediaPicker's picker screen: the plain album screen, answering with the result
 * code given to ImagePicker.start and the chosen files as Media under "select_result".
 */
public class MediaPickerActivity extends AlbumActivity {

    static final String RESULT_CODE = "result_code";

    @Override
    protected void deliver(ArrayList<String> paths) {
        ArrayList<Media> media = new ArrayList<>();
        for (String p : paths) {
            media.add(new Media(p));
        }
        setResult(getIntent().getIntExtra(RESULT_CODE, RESULT_OK), new Intent().putParcelableArrayListExtra("select_result", media));
    }
}
