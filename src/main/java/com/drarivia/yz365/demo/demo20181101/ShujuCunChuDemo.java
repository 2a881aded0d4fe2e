/*
 * When the activity is destroyed, the text of an input field is written through saveToFile to a
 * file in the app's private storage. An IOException from the write is only printed, so destruction
 * continues either way.
 */
package com.drarivia.yz365.demo.demo20181101;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.drarivia.yz365.R;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ShujuCunChuDemo extends AppCompatActivity {

    private EditText inputText;
    private Context context;
    private String content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context =this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        content=inputText.getText().toString();
        try {
            saveToFile(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 输射流写文件
     * @param content
     * @throws IOException
     */
    private void saveToFile(String content) throws IOException {
        // MODE_PRIVATE limits the file to this app and overwrites any file of the same name
        // instead of appending to it.
        FileOutputStream fos=openFileOutput(content, Context.MODE_PRIVATE);
        BufferedWriter bw=new BufferedWriter(new OutputStreamWriter(fos));
        try {
            bw.write(content);
        } finally {
            // Closing the BufferedWriter flushes it and also closes the wrapped FileOutputStream,
            // and the finally block does this even when write throws.
            bw.close();
        }
    }

}
