/*
 * Loads the photos of one game once, when the screen is made, and stacks them in a vertical
 * layout. onCreate reads the game id from the intent and passes it to getPhotos. getPhotos asks
 * the server and, on success, builds one ImageView per photo. Glide fills each image as its photo
 * arrives and shows a placeholder until then. A failure only ends the spinner and shows a toast.
 */
package com.tt.alfa_apartment_tournament.activities.game_photos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.api.request_model.GamePhotosRequest;
import com.tt.alfa_apartment_tournament.api.response_model.GamePhotosResponse;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;
import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The photos of the game given as the "gameId" extra, one under another.
 */
public class GamePhotos extends AppCompatActivity {

    LinearLayout layoutPhotos;
    AVLoadingIndicatorView loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_photos);
        layoutPhotos = (LinearLayout) findViewById(R.id.layoutPhotos);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        getPhotos(getIntent().getStringExtra("gameId"));
    }

    /**
     * gameId goes into the request as given, so a missing extra arrives here as null. Views are
     * only ever appended, never cleared; that holds because this runs once per activity instance.
     */
    private void getPhotos(String gameId) {
        loading.setVisibility(View.VISIBLE);
        Call<GamePhotosResponse> call = MyFunctions.ApiInterfaceWithConverter(getApplicationContext())
                .getGamePhotos(new GamePhotosRequest(getApplicationContext(), gameId));
        call.enqueue(new Callback<GamePhotosResponse>() {
            @Override
            public void onResponse(Call<GamePhotosResponse> call, Response<GamePhotosResponse> response) {
                loading.setVisibility(View.GONE);
                GamePhotosResponse object = response.body();
                if (object != null) {
                    if (object.getSuccess()) {
                        for (GamePhotosResponse.Photo photo : object.getParameters()) {
                            ImageView image = new ImageView(GamePhotos.this);
                            // With adjustViewBounds and a WRAP_CONTENT height, each image fills
                            // the width and keeps its aspect ratio once loaded. For example, an
                            // 800×600 photo in a 400px-wide layout stands 300px tall.
                            image.setAdjustViewBounds(true);
                            // The view is added before the load starts. Glide waits for the view
                            // to be laid out to learn the size to load at.
                            layoutPhotos.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            Glide.with(GamePhotos.this).load(photo.getPhotoUrl())
                                    .placeholder(R.drawable.ic_table_tennis).into(image);
                        }
                    } else {
                        MyFunctions.toastShort(getApplicationContext(), object.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GamePhotosResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                MyFunctions.toastShort(getApplicationContext(), t.getMessage());
            }
        });
    }
}
