/*
 * Loads a file's thumbnail off the UI thread and delivers it to an ImageView that may since have
 * been reused. The constructor tags the view with the position. doInBackground takes a FileItem
 * array, casts the first item's file to java.io.File, loads a bitmap and records it in
 * ThumbnailCache through the method mode selects. onPostExecute shows the bitmap only if the
 * view's tag still equals the position, and both completion and cancellation remove the task from
 * ThumbnailCache.
 */
package com.fendavio.office.namager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.tf.thinkdroid.common.util.ThumbnailLoader;

import java.io.File;

public final class ThumbnailLoadTask extends AsyncTask{
	
	private Context context;
	private int position;
	private ImageView imageView;
	private int size;
	private int backgroundResId = 0;
	public static int MODE_SAVE = 0, MODE_LOAD = 1;
	public int mode = MODE_SAVE;
	private int height;
	
	public ThumbnailLoadTask(Context context, int position, ImageView imageView, int size, int height, int backgroundResId)
	{
	     this.context = context;
	     this.position = position;
	     this.imageView = imageView;
	     this.size = size;
	     this.height = height;
	     this.backgroundResId = backgroundResId;
	     
	     imageView.setTag(Integer.valueOf(position));
	}

	@Override
	protected Object doInBackground(Object[] params) 
	{
	     FileItem item = ((FileItem[])params)[0];
	     
	     File f = (File)item.file;
	    
	     Uri uri = Uri.fromFile(f);

	     Bitmap bitmap = null;
	     bitmap = ThumbnailLoader.loadThumbnail(context, uri, size);
		 String cacheName = com.tf.thinkdroid.common.util.PathUtils.getCacheDirPath(context, uri);
	     File cacheFile = new File(cacheName, "thumbnail.png");
	     
	     // Caching needs both a bitmap and an existing thumbnail.png in the file's cache
	     // directory; that file's time is passed along with the file's modified time.
	     if (bitmap != null && cacheFile.exists())
		 {
	         long fileDate = item.file.getModifiedTime();
		     long thumbDate = cacheFile.lastModified();
		     
		     if (mode == MODE_SAVE)
		     {
		        ThumbnailCache.cacheLocalThumbnail(item.file.getPath(), bitmap, fileDate, thumbDate);
		     }
		     else
		     {
		        ThumbnailCache.cacheThumbnail(item.file.getPath(), bitmap, fileDate, thumbDate);
		     }
	     }
    
	     return bitmap;
	}
	
	@Override
	protected void onPostExecute(Object result) 
	{     
	     Bitmap bitmap = (Bitmap)result;
	     
	     // getView rewrites the icon's tag when a row is reused, so a late result for an earlier
	     // position is dropped here.
	     if (((Integer)imageView.getTag()).intValue() == position && bitmap != null)
	     {
	        if (backgroundResId != 0)
	        {
	           imageView.setBackgroundResource(backgroundResId);
	        }
	        
	        imageView.setImageBitmap(bitmap);
	     }
	     
	     ThumbnailCache.removeTask(this);
	     ThumbnailCache.removeCacheTask(this);
	}
	
	@Override
	protected void onCancelled() 
	{     
	     ThumbnailCache.removeTask(this);
	     ThumbnailCache.removeCacheTask(this);
	}

}
