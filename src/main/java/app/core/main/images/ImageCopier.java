package app.core.main.images;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCopier {

    /**
     * Copies the picked image to files/bg.png, the file BorderWallpaperService loads, and raises
     * the hasnewimage flag so a running wallpaper reloads it.
     */
    public void copyImage(Uri uri, Context context) throws IOException {
        try (InputStream input = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(new File(context.getFilesDir(), "bg.png"))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        context.getSharedPreferences("com.cyrovex.borderlight", Context.MODE_PRIVATE).edit()
                .putBoolean("com.borderlight.magicaledgelite.hasnewimage", true).apply();
    }
}
