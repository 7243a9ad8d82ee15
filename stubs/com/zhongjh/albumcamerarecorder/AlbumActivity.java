// Stand-in for AlbumCameraRecorder's album screen.
package com.zhongjh.albumcamerarecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;
import com.zhongjh.common.enums.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Stands in for AlbumCameraRecorder's album screen (no camera): lists the matching image or video
 * files on external storage (Pictures, DCIM, Movies, ...); tap to select, 确定 returns their paths.
 * Confirming with nothing selected answers as cancelled. com.wu.media's picker is this screen too.
 */
public class AlbumActivity extends Activity {

    /** Result extra: the chosen paths. */
    public static final String EXTRA_PATHS = "extra_result_selection_path";
    private static Set<MimeType> types;
    private static List<BaseFilter> filters;
    private static int max;
    private static long maxSize;
    private static List<String> chosen;
    private final List<File> files = new ArrayList<>();

    /**
     * Opens the screen the intent names (this class or a subclass) for files of these kinds that
     * pass the filters and are at most maxSize bytes; up to max of them, the chosen paths checked.
     */
    public static void open(Activity from, Intent screen, int requestCode, Set<MimeType> types,
                            List<BaseFilter> filters, int max, long maxSize, List<String> chosen) {
        AlbumActivity.types = types;
        AlbumActivity.filters = filters;
        AlbumActivity.max = max;
        AlbumActivity.maxSize = maxSize;
        AlbumActivity.chosen = chosen;
        from.startActivityForResult(screen, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File storage = Environment.getExternalStorageDirectory();
        scan(storage, 4);
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getPath().substring(storage.getPath().length() + 1);
        }
        TextView title = new TextView(this);
        title.setText(files.isEmpty() ? "没有找到可选的文件" : "最多选择" + max + "个");
        title.setPadding(32, 32, 32, 32);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < names.length; i++) {
            list.setItemChecked(i, chosen != null && chosen.contains(files.get(i).getPath()));
        }
        list.setOnItemClickListener((p, v, i, id) -> {
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(i, false);
                Toast.makeText(this, "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                if (list.isItemChecked(i)) {
                    paths.add(files.get(i).getPath());
                }
            }
            if (!paths.isEmpty()) {
                deliver(paths);
            }
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok);
        setContentView(root);
    }

    /** Sets the result for the chosen paths. */
    protected void deliver(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PATHS, paths));
    }

    private void scan(File dir, int depth) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File f : children) {
            if (f.getName().startsWith(".") || f.getName().equals("Android")) {
                continue;
            }
            if (f.isDirectory()) {
                if (depth > 0) {
                    scan(f, depth - 1);
                }
            } else if (accept(f)) {
                files.add(f);
            }
        }
    }

    private boolean accept(File f) {
        MimeType t = MimeType.of(f.getName());
        if (t == null || !types.contains(t) || f.length() > maxSize) {
            return false;
        }
        for (BaseFilter filter : filters) {
            if (!filter.accept(this, f)) {
                return false;
            }
        }
        return true;
    }
}
