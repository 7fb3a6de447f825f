package stasis.client_android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import stasis.client_android.R;

public class MainActivity extends AppCompatActivity {
    public static int flags;
    public static int initMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
