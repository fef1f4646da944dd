/*
 * Fetches the image list of the category whose ID arrives as the intent's "CID" extra and mirrors
 * it into a per-category folder on external storage. The files in that folder are then shown in a
 * two-column grid. getCatImages resets the shared Constant lists and the download counter before
 * calling the server. The response then leads to one of three outcomes: the folder is emptied,
 * every image is downloaded, or only the images whose names are missing locally are downloaded.
 * Every download that completes, fails or is rejected raises finishedDownloads, and when the count
 * reaches the batch size, deleteNotCurrentFiles prunes stale files and starts MyAsyncTasks. That
 * task fills Constant.filepath with the sorted folder contents, which is the list AlbumView and
 * SimpleImageView page through.
 */
package com.tellerel.house.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tellerel.house.Constant.Constant;
import com.tellerel.house.R;
import com.tellerel.house.adapter.CategoryImageAdapter;
import com.tellerel.house.model.images.ImageData;
import com.tellerel.house.model.images.ImageMainPojo;
import com.tellerel.house.services.ApiClient;
import com.tellerel.house.services.ApiInterface;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryImage extends Fragment {
    RecyclerView recyclerView;
    ProgressBar progressBar;
    CategoryImageAdapter adapter;
    String cID;
    ProgressDialog progressDialog;
     @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.category_image_fragment,container,false);

         findViewById(view);

         cID=getActivity().getIntent().getStringExtra("CID");

         progressDialog=new ProgressDialog(getActivity());

        PRDownloader.initialize(getActivity());
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(getActivity(), config);

        PRDownloaderConfig config1 = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();
        PRDownloader.initialize(getActivity(), config1);


        // Builds the per-category folder as external storage + "/." + the folder_name string +
        // "/." + cID, so both directory names start with a dot. It is created up front because the
        // downloads and listings below read and write it.
        iconsStoragePath = Environment.getExternalStorageDirectory() + "/."+ getActivity().getString(R.string.folder_name)+"/."+cID;
        sdIconStorageDir = new File(iconsStoragePath);
        if (!sdIconStorageDir.isDirectory()) {
            sdIconStorageDir.mkdirs();
        }


        getCatImages(Constant.pass);
        return view;
    }

    public void findViewById(View view) {
        recyclerView=view.findViewById(R.id.recyclerview);
        progressBar=view.findViewById(R.id.progressbar);

    }
        ArrayList<File> fileArrayList;
    File listFile[];
    String iconsStoragePath;
    File sdIconStorageDir;
    // downloads of the current batch that have completed, failed or been skipped
    int finishedDownloads;
    public void getCatImages(String pass) {

        // Cleared before the request so nothing from an earlier category or batch survives. The
        // counter must start at 0, or the batch-size comparison in downloadImage would finish too
        // early or never.
        Constant.imageData=new ArrayList<>();
        Constant.filepath=new ArrayList<>();
        finishedDownloads=0;

        Call<ImageMainPojo> call           = ApiClient.getClientPost().create(ApiInterface.class).getCatImage(pass,cID);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        call.enqueue(new Callback<ImageMainPojo>() {
            @Override
            public void onResponse(Call<ImageMainPojo> call, Response<ImageMainPojo> response) {
                try {
                    // A null body or list throws inside this try, and the catch below then only
                    // dismisses the dialog. The cast on the next line expects an ArrayList; any
                    // other List type also ends in the catch.
                    List<ImageData> imageData=response.body().getImageData();
                    Constant.imageData= (ArrayList<ImageData>) imageData;

                    // An empty server list means the category has no images. Every local entry is
                    // deleted, and the listing runs straight away without the cleanup pass.
                    if (imageData.size()==0){

                        listFile = sdIconStorageDir.listFiles();

                        for (int i=0;i<listFile.length;i++){
                            listFile[i].delete();

                        }
                        progressDialog.dismiss();
                        MyAsyncTasks myAsyncTasks  =new MyAsyncTasks();
                        myAsyncTasks.execute();

                    }else {


                        // getListFiles also descends into subdirectories, and only bare file names
                        // are compared below. A file with a matching name anywhere under the
                        // folder therefore counts as stored.
                        fileArrayList= (ArrayList<File>) getListFiles(sdIconStorageDir);

                        if (fileArrayList.size()==0){
                            for (int i=0;i<imageData.size();i++){
                                downloadImage(i, imageData, imageData.get(i).getPath(), sdIconStorageDir.getAbsolutePath(),imageData.get(i).getName());
                            }

                        }else {

                            // images from the server that are not stored locally yet
                            ArrayList<ImageData> checkImageData=new ArrayList<>();
                            for (ImageData data:imageData){
                                boolean stored=false;
                                String dName=data.getName();

                                for (File file:fileArrayList){
                                   String fileName= file.getName();

                                    // The comparison is an exact, case-sensitive match of the
                                    // server name against the local file name.
                                    if (dName.equals(fileName)){
                                        stored=true;
                                    }
                                }

                                if (!stored){
                                    ImageData imageData1=new ImageData(data.getId(),data.getName(),data.getPath(),data.getSize(),data.getType());
                                    checkImageData.add(imageData1);
                                }
                            }
                            if (checkImageData.size()>0){
                                for (int i=0;i<checkImageData.size();i++){
                                    // downloadImage counts finished downloads against this list's
                                    // size.
                                    downloadImage(i, checkImageData, checkImageData.get(i).getPath(), sdIconStorageDir.getAbsolutePath(),checkImageData.get(i).getName());
                                }

                            }else {
                                // Nothing is missing locally, so the flow skips downloading and
                                // goes straight to pruning and listing.
                                progressDialog.dismiss();
                                deleteNotCurrentFiles();
                            }


                        }
                    }
                } catch (Exception e){

                    System.out.println("ERROR LIST COMPARE"+e.getMessage());
                    progressDialog.dismiss();
                }

            }
            @Override
            public void onFailure(Call<ImageMainPojo> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }
    /**
     * Returns only regular files, walking subdirectories recursively; directories themselves never
     * appear in the result.
     */
    List<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                inFiles.addAll(getListFiles(file));
            } else {
                inFiles.add(file);
            }
        }
        return inFiles;
    }

    /**
     * Accepts a name only if, once both paths are resolved to canonical form, its parent is
     * exactly the given folder. "a.jpg" passes. "../a.jpg" resolves to the folder's parent and
     * "sub/a.jpg" to a subfolder, so both fail. A null name or an IOException during resolution
     * also yields false.
     */
    private static boolean isDirectChildOf(String folder, String name) {
        if (name == null) {
            return false;
        }
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * imageData is read only for its size, which is the total the counter must reach. Files are
     * saved under folder with the name given in file.
     */
    public void downloadImage(final int index, final List<ImageData> imageData, final String url, final String folder, final String file) {

        // A rejected name still counts as finished, so the batch closes, the dialog is dismissed
        // and cleanup runs.
        if (!isDirectChildOf(folder, file)) {
            // Rejected names are counted synchronously during the caller's loop. Only when every
            // name of the batch is rejected does the last one reach the total here. Cleanup then
            // runs at once, without the 5 000 ms delay used after real downloads.
            if (++finishedDownloads == imageData.size()) {
                progressDialog.dismiss();
                deleteNotCurrentFiles();
            }
            return;
        }

        // Only the completion listener acts. The start, pause, cancel and progress listeners are
        // empty.
        PRDownloader.download(url, folder,file)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(com.downloader.Progress progress) {

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The finish runs once every download of the batch has completed or
                        // failed.
                        if (++finishedDownloads == imageData.size()){

                            // Cleanup and listing wait 5 000 ms after the last download to finish
                            // reports. They are skipped when the screen was left meanwhile.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    progressDialog.dismiss();

                                    deleteNotCurrentFiles();

                                }
                            }, 5_000);

                            return;
                        }



                    }
                    @Override
                    public void onError(com.downloader.Error error) {
                        // Routing errors into the completion path means a failed download still
                        // advances the counter. Without it, one failure would keep the dialog open
                        // and block cleanup.
                        onDownloadComplete();
                    }
                });

    }
    // removes local files that are no longer part of the current image list
    private void deleteNotCurrentFiles(){

        // Matching paths are collected first and deleted afterwards, so the comparison loop never
        // works on a listing that is changing.
        ArrayList<String> notCurrentFiles=new ArrayList<>();
        fileArrayList= (ArrayList<File>) getListFiles(sdIconStorageDir);


        for (File file:fileArrayList){
            boolean listed=false;
            String fileName=file.getName();

            // Constant.imageData holds the latest server list, so any file whose name is not in it
            // is treated as stale.
            for (ImageData data:Constant.imageData){

                String dName= data.getName();

                if (fileName.equals(dName)){
                    listed=true;
                }
            }

            if (!listed){

                notCurrentFiles.add(file.getAbsolutePath());
            }
        }
        if (notCurrentFiles.size()>0){
            for (int i=0;i<notCurrentFiles.size();i++){
                File file=new File(notCurrentFiles.get(i));
                file.delete();

            }

        }
        // Every batch that reaches this method ends with the grid being rebuilt. The empty-list
        // branch starts the same task directly. The catch and onFailure paths start neither.
        MyAsyncTasks myAsyncTasks  =new MyAsyncTasks();
        myAsyncTasks.execute();
    }


    /**
     * doInBackground runs off the main thread, while onPreExecute and onPostExecute run on it. The
     * progressDialog field declared here hides the fragment's field of the same name, so this task
     * only shows and dismisses its own "Please Wait..." dialog.
     */
    public class MyAsyncTasks extends AsyncTask<Void,Void,Void> {
        ProgressDialog progressDialog;
        @Override
        protected Void doInBackground(Void... voids) {

            // Replaces the shared list instead of clearing it, so holders of the old list, such as
            // an adapter created earlier, keep the old contents.
            Constant.filepath=new ArrayList<>();


            if (sdIconStorageDir.isDirectory()) {
                listFile = sdIconStorageDir.listFiles();



                // Sorting uses String.compareTo on names, so "10.jpg" comes before "2.jpg" because
                // '1' sorts before '2'.
                if(listFile != null && listFile.length > 1){
                    // sort by file name
                    Arrays.sort(listFile, new Comparator<File>() {
                        public int compare(File f1, File f2) {
                            return f1.getName().compareTo(f2.getName());
                        }
                    });
                }

                // Unlike getListFiles, this lists only the folder's direct entries, and a
                // subdirectory's path would be included as an entry.
                for(int i=0;i<listFile.length;i++){
                    Constant.filepath.add(listFile[i].getAbsolutePath());
                }

            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();


        }

        @Override
        protected void onPostExecute(Void records) {
            super.onPostExecute(records);
            progressDialog.dismiss();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            // The adapter receives the list that was just filled in the background.
            adapter = new CategoryImageAdapter(getActivity(), Constant.filepath);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
    }


}
