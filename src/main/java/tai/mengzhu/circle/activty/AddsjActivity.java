/*
 * Lets the user add a .txt file from external storage to the shelf as a saved SjModel. Once the
 * storage permission is granted, a background thread walks the whole external storage tree and
 * hands the found files to the list on the UI thread. A tap saves the record, posts a Placeholder
 * event on the default EventBus and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ouiueq.nnikdt.ayg.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.DocumentAdapter;
import tai.mengzhu.circle.data.PermissionRequester;
import tai.mengzhu.circle.data.Placeholder;
import tai.mengzhu.circle.entity.DocumentModel;
import tai.mengzhu.circle.entity.SjModel;

public class AddsjActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addsj;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("添加书籍");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        DocumentAdapter adapter = new DocumentAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            DocumentModel document = adapter.getItem(position);
            SjModel book = new SjModel();
            // Drops the last four characters, the ".txt" suffix that findTextFiles requires in any
            // case, so "雨夜.txt" becomes "雨夜".
            book.name = document.getTitle().substring(0, document.getTitle().length() - 4);
            book.path = document.getPath();
            // Every added book gets the same bundled asset as its cover.
            book.imagepath = "file:///android_asset/cover.png";
            book.save();
            EventBus.getDefault().post(new Placeholder());
            finish();
        });
        // The scan starts only in the granted callback and runs off the main thread. setList is
        // posted back with runOnUiThread because the adapter must be updated on the UI thread.
        PermissionRequester.requestPermissions(this, () -> new Thread(() -> {
            List<DocumentModel> documents = new ArrayList<>();
            findTextFiles(Environment.getExternalStorageDirectory(), documents);
            runOnUiThread(() -> adapter.setList(documents));
        }).start(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * Depth-first walk that appends every file whose lower-cased name ends in .txt, passing 0 as
     * the third DocumentModel argument.
     */
    private void findTextFiles(File dir, List<DocumentModel> documents) {
        File[] files = dir.listFiles();
        // listFiles gives null for a directory it cannot read, which is treated here as an empty
        // folder.
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                findTextFiles(file, documents);
            } else if (file.getName().toLowerCase().endsWith(".txt")) {
                documents.add(new DocumentModel(file.getName(), file.getAbsolutePath(), 0));
            }
        }
    }
}
