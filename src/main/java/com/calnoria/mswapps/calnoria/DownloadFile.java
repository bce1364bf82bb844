/*
 * Downloads one file over HTTP into a my_downloads folder under external storage while showing a
 * horizontal progress dialog. When done it passes the saved file to MainActivity.showVideo, or
 * shows a failure toast. The constructor builds the address, prepares the dialog, makes sure the
 * folder exists and starts the background task, so creating the object is what starts the
 * download. The task shows the dialog before running, streams the response in the background while
 * publishing percentages, and dismisses the dialog on the UI thread when finished.
 */
package com.calnoria.mswapps.calnoria;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFile {

    public MainActivity mainactivity;
    File rootDir = Environment.getExternalStorageDirectory();
    public String fileName;
    public String fileURL;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    private ProgressDialog mProgressDialog;

    public DownloadFile(MainActivity mainactivity, int skin, String fileName){
        this.mainactivity=mainactivity;
        this.fileName = fileName;
        // The address is the stored server value, or its default, followed by the skin number and
        // the file name: skin 7 with file a.mp4 gives server/7/a.mp4.
        fileURL = mainactivity.getSharedPreferences("gems", Context.MODE_PRIVATE).getString("server", "http://203.0.113.10") + "/" + skin + "/" + fileName;
        mProgressDialog = new ProgressDialog(this.mainactivity);
        mProgressDialog.setMessage("Downloading file…");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(true);
        checkAndCreateDirectory("/my_downloads");
        // Runs last because the task reads fileURL, fileName and mProgressDialog, which must
        // already be set.
        new DownloadFileAsync().execute(fileURL);
    }
   /* Check the folder that it exists, otherwise it creates it */
    public void checkAndCreateDirectory(String dirName){
        File new_dir = new File( rootDir + dirName );
        if( !new_dir.exists() ){
            new_dir.mkdirs();
        }
    }
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... aurl) {
            File file = new File(rootDir + "/my_downloads/", fileName);
            try {

                // The task reads the fileURL field rather than its argument; both hold the same
                // value here.
                URL url = new URL(fileURL);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                int lenghtOfFile = urlConnection.getContentLength();

                try (FileOutputStream fileOutput = new FileOutputStream(file);
                     InputStream inputStream= urlConnection.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    int bufferLength;
                    long total = 0;

                    while ((bufferLength = inputStream.read(buffer)) > 0 ){
                        total += bufferLength;
                        // Progress is bytes read over the reported content length, as a
                        // percentage: 512 of 2048 bytes publishes 25.
                        publishProgress(""+(int)((total*100)/lenghtOfFile));
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                } finally {
                    // Disconnecting in finally releases the connection whether or not copying
                    // succeeded, while try-with-resources closes both streams.
                    urlConnection.disconnect();
                }
                return fileName;

            } catch (Exception e) {
                // A failed download leaves no partial file behind
                file.delete();
            }
            // A null result tells onPostExecute that the download failed.
            return null;

        }

        protected void onProgressUpdate(String... progress) {
            // Progress travels as a String because of the task's type parameters, so it is parsed
            // back to an int here.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String downloaded) {
            //dismiss the dialog after the file was downloaded, then play it, or say that it failed
            mProgressDialog.dismiss();
            if (downloaded != null)
                mainactivity.showVideo(new File(rootDir + "/my_downloads/", downloaded));
            else
                Toast.makeText(mainactivity, "Download failed", Toast.LENGTH_SHORT).show();
        }
    }
}
