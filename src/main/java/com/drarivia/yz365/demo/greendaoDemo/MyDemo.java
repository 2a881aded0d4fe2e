/*
 * Activity with an empty string list field and no lifecycle code of its own.
 */
package com.drarivia.yz365.demo.greendaoDemo;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MyDemo extends AppCompatActivity {

    private List<String> items = new ArrayList<>();
}
