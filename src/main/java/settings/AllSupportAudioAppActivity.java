/*
 * Lists every activity that claims to view audio files, and launches the chosen app's main entry.
 */
package settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import device.DeviceUtils;

/**
 * The apps that can play audio; picking one opens it. From the control centre ("isOpenByCenter")
 * the list closes once an app is opened.
 */
public final class AllSupportAudioAppActivity extends BaseSetting {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        Intent audio = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///x.mp3"), "audio/*");
        List<ResolveInfo> apps = pm.queryIntentActivities(audio, 0);
        // Built in the same order as apps, so one list position indexes both.
        List<String> labels = new ArrayList<>();
        for (ResolveInfo info : apps) {
            labels.add(info.loadLabel(pm).toString());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // An app with several matching activities appears more than once; an app without a
            // launcher entry gives null, and nothing starts.
            Intent launch = pm.getLaunchIntentForPackage(apps.get(position).activityInfo.packageName);
            if (launch != null) {
                DeviceUtils.startActivitySafely(this, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // Finishes whether or not an app was started.
            if (getIntent().getBooleanExtra("isOpenByCenter", false)) {
                finish();
            }
        });
        setContentView(list);
    }
}
