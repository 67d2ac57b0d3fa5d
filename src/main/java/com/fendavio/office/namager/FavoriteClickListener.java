/*
 * Handles a tap on a grid row's favorite menu entry. It reads the row position from the tapped
 * view's Integer tag and looks up the item, then flips the row's favorite check box. It switches
 * the menu entry's accessibility label to match and reports the new state to the adapter's
 * favorite listener.
 */
package com.fendavio.office.namager;

import android.view.View;
import android.widget.CheckBox;

import com.estrong.office.document.editor.pro.R;

final class FavoriteClickListener implements View.OnClickListener {

	final FileListAdapter adapter;
	final ViewHolder vh;
	 FavoriteClickListener(FileListAdapter adapter, ViewHolder vh) {
		this.adapter = adapter;
		this.vh = vh;
	}

	@Override
	public void onClick(View v) {
		int position = ((Integer) v.getTag()).intValue();

	       FileItem local = null;
		   try {
	           local = (FileItem)adapter.getItem(position);
	       } catch (IndexOutOfBoundsException e) {
	           e.printStackTrace();
	           // A position tag past the end of the list ends the tap without changing any view.
	           return;
	       }
           CheckBox checkBox = ((CheckBox)vh.favoriteView);
          
	       if(adapter.favoriteListener != null){
		       boolean state = checkBox.isChecked();
		       if(state == false){
		    	    checkBox.setChecked(true);
		    	    vh.menuFavorite.setContentDescription(adapter.context.getString(R.string.delete_from_favorite));
		       }else{
		    	    checkBox.setChecked(false);
		    	    vh.menuFavorite.setContentDescription(adapter.context.getString(R.string.add_to_favorite));
		       }
		       // state holds the value from before the flip, so !state is the new favorite state.
		       adapter.favoriteListener.onFavoriteChanged(local, !state);
           }

	}
}
