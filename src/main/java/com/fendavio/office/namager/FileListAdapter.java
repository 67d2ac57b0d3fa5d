/*
 * Binds a list of FileItem rows to one of three row layouts and routes taps on row controls back
 * to the adapter. getView inflates a layout chosen by getItemViewType and caches the child views
 * in a holder stored as a view tag. It writes each control's position into its tag, so onClick,
 * the shared listener for those controls, can find the item again. onClick then updates
 * selectedPositions or favorite state, or forwards the item to the delete, share or upload
 * callbacks. Selection is kept as a list of positions, not items. The mode flags and viewMode are
 * read on every bind, but showDescription is applied only when a row is first inflated.
 */
package com.fendavio.office.namager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.file.VirtualLocalRootFile;
import com.fendavio.office.namager.util.FavoriteUtil;
import com.tf.thinkdroid.common.util.WidgetUtils;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Raw ArrayAdapter whose elements are cast to FileItem everywhere. It is its own click listener,
 * so one instance serves every row's check, favorite, delete, share and upload controls.
 */
public final class FileListAdapter extends ArrayAdapter implements View.OnClickListener {
	private LayoutInflater inflater;

	/**
	 * Loaded once in the constructor from the slide animation resources.
	 */
	Animation slideInLeft, slideOutRight, slideOutLeft, slideInRight;

	//selection
	public int selectionMode;
	/**
	 * Holds adapter positions as boxed Integers. contains and remove therefore match by value, and
	 * remove must be given the Integer object: remove(int) would remove by index instead.
	 */
	public ArrayList selectedPositions = new ArrayList();

	/**
	 * selectable gates the check-frame tap in onClick and the check box visibility in getView;
	 * favoritable gates the favorite-frame tap.
	 */
	public boolean selectable = false;
	public boolean favoritable = false;

	/**
	 * deletable only toggles the delete view's visibility during binding. showDescription is read
	 * only when a row view is first inflated, so changing it later affects only newly inflated
	 * rows.
	 */
	public boolean deletable = false;
	public boolean showDescription = false;


	/**
	 * Consulted only in the viewMode 1 menu bar to decide whether the share entry shows; when
	 * null, share stays visible.
	 */
	public FileOperator filter;

    /**
     * Used for string lookups in content descriptions and by FavoriteClickListener.
     */
    Context context;
	/**
	 * Optional callbacks for row actions. onClick checks each for null before forwarding, except
	 * inside updateFavorite, which is only reached from paths that have checked favoriteListener
	 * or rely on favoritable.
	 */
	public FavoriteListener favoriteListener;
	public SelectionListener selectionListener;
	public DeleteListener deleteListener;
	public ShareListener shareListener;
	public UploadListener uploadListener;


	/**
	 * While searching, every row uses view type 0, and the viewMode 1 menu bar setup in getView is
	 * skipped.
	 */
	public boolean searching = false;
	/**
	 * Hash code of the last comparator passed to sort. It is stored in each row's tag so a
	 * recycled row can tell whether it was bound under the same ordering.
	 */
	private int sortBy;
	/**
	 * Also stored in each row's tag; a change makes recycled grid rows reload their thumbnails.
	 */
	public int filterType;
    /**
     * 0 selects the list layout, 2 maps to view type 1 (filelist_item_grid), and any other value
     * maps to view type 2 (filelist_item_grid2). Value 1 also turns on the per-row menu bar in
     * getView.
     */
    public int viewMode = 0;

 /**
  * Brings selectedPositions in line with the check box's current state, which the caller has
  * already changed. It adds only when missing, so the list never holds a position twice, and then
  * notifies selectionListener.
  */
 private void updateSelection(CheckBox checkbox, FileItem local, int position)
   {
      // Boxed so that remove below calls remove(Object) and drops this position rather than the
      // element at index position.
      Integer sel = position;
 
      if (checkbox.isChecked())
      {
         if (selectedPositions.contains(sel) == false)
            selectedPositions.add(sel);
      }
      else
      {
         if (selectedPositions.contains(sel))
            selectedPositions.remove(sel);
      }
      
      // Fires on every change, whether or not the list actually changed.
      if (selectionListener != null)
      {
         selectionListener.onSelectionChanged();
      }
 
   }

 /**
  * Rebuilds the selection from scratch with every position except SpecialFileItem rows, which
  * getView shows without a check box. It ignores selectionMode and does not notify
  * selectionListener.
  */
 public final void selectAll()
   {
      selectedPositions.clear();
      
      for(int i=0; i< getCount(); i++)
      {
         FileItem file = (FileItem) getItem(i);

         if (!(file instanceof SpecialFileItem))
         {
            Integer sel = Integer.valueOf(i);
            selectedPositions.add(sel);
         }
      }
      
   }
 
 /**
  * In single-choice mode the list is cleared first, so at most one position remains. Selecting an
  * already selected position changes nothing, and no listener is told.
  */
 public final void selectItem(int position) {
       if (selectionMode == ListView.CHOICE_MODE_SINGLE) {
           selectedPositions.clear();
       }
       Integer sel = position;
       if (selectedPositions.contains(sel) == false) {
           selectedPositions.add(sel);
       }
   }
   
   /**
    * Adds the position if absent, otherwise removes it. In single-choice mode the clear runs
    * first, so toggling the already selected item re-selects it: with [3], toggleItem(3) clears to
    * [], finds 3 missing and ends with [3].
    */
   public final void toggleItem(int position, boolean notify) 
   {
      if (selectionMode == ListView.CHOICE_MODE_SINGLE)
      {
         selectedPositions.clear();
      }

      Integer sel = position;

      if (selectedPositions.contains(sel) == false) 
      {
         selectedPositions.add(sel);
      }
      else
      {
         selectedPositions.remove(sel);
      }
      
      // Listeners hear about the change only when the caller asks with notify.
      if (notify && selectionListener != null)
      {
    	FileItem item = (FileItem)this.getItem(position);
        selectionListener.onSelectionChanged();
      }
   }
   
   /**
    * Selection is dropped together with the items, since the stored positions would otherwise
    * point into the next contents.
    */
   @Override
   public final void clear()
   {
      super.clear();
      
      selectedPositions.clear();
   }
   
   /**
    * Reacts to a favorite check box whose checked state has already changed. Checked plays the
    * center_grow animation and labels the box for removal; unchecked labels it for adding. The new
    * state then goes to favoriteListener, which must be non-null here.
    */
   private void updateFavorite(CheckBox checkbox, FileItem local)
   {
      boolean state = checkbox.isChecked();
      
      if (state)
      {
         // The animation is skipped when the adapter has no context; the labels below still use
         // the context field.
         if (getContext() != null)
         {
            checkbox.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.center_grow));
         }
         
    	  checkbox.setContentDescription(context.getString(R.string.delete_from_favorite));
      }
      else
      {
    	  checkbox.setContentDescription(context.getString(R.string.add_to_favorite));
      }
      
      favoriteListener.onFavoriteChanged(local, state);
   }
   
   /**
    * Returns 0 when searching or viewMode is 0, 1 for viewMode 2 and 2 otherwise. For example,
    * viewMode 1 while not searching gives 2, the grid2 layout that holds the menu bar views.
    */
   @Override
   final public int getItemViewType(int position)
   {
      if(searching == true || viewMode == 0){
          return 0;
      }
      else{
	    if(viewMode == 2){
            return 1;
        }else{
            return 2;
        }
      }
   }
   
   /**
    * Must cover every value getItemViewType returns (0, 1 and 2), or ListView's view recycling
    * would mix layouts.
    */
   @Override
   final public int getViewTypeCount()
   {
      return 3;
   }
 
   /**
    * Passes -1 as the layout id because getView inflates its own layouts and never uses
    * ArrayAdapter's default row view. Selection starts in multiple-choice mode.
    */
   public FileListAdapter(Context context)
   {
      super(context, -1);

      this.context = context;
      this.inflater = LayoutInflater.from(context);

      slideInLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
      slideOutRight = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
      slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
      slideInRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
  
      selectionMode = ListView.CHOICE_MODE_MULTIPLE;

   }
 
   /**
    * Dispatches on the tapped view's id. Every control was tagged with its row position in
    * getView, and the item is looked up before branching so all branches share it.
    */
   @Override
   public final void onClick(View v)
   {
      int id = v.getId();
      
      //position
      int position = ((Integer) v.getTag()).intValue();

      FileItem local = (FileItem)getItem(position);
      
       // A tap on the frame around the check box does not toggle the box itself, so the box is
       // flipped by hand here. This happens only while it is visible and the adapter is
       // selectable.
       if (id == R.id.filelist_item_check_frame) 
       {
         View childView = v.findViewById(R.id.filelist_item_check);
         
         if (childView.getVisibility() == View.VISIBLE && selectable)
         {
            // The position is copied onto the child so a later click on the child itself finds the
            // same row.
            childView.setTag(Integer.valueOf(position));
            
            if (childView instanceof CheckBox)
            {
               CheckBox checkbox = (CheckBox)childView;
               checkbox.setChecked((checkbox.isChecked() == true) ? false : true);
               
               this.updateSelection(checkbox, local, position);
            }
            else
            {
               // A non-CheckBox child handles the tap through its own click listener.
               childView.performClick();
            }
            
         } 
      }
      else if (id == R.id.filelist_item_check)
      { 
    	  // A CheckBox has already toggled itself before its click listener runs, so its state is
    	  // read, not flipped. In single-choice mode the other positions are dropped first, and
    	  // updateSelection then adds this one if it is checked.
    	  if (selectionMode == ListView.CHOICE_MODE_SINGLE)
          {
              selectedPositions.clear();
          }
    	 if (v instanceof CheckBox) 
    	 {
         CheckBox checkbox = (CheckBox)v;
         
          this.updateSelection(checkbox, local, position);
       }
      }
      else if (id == R.id.filelist_item_favorite_frame)
      { 
    	  // Same pattern as the check frame, gated by favoritable and the favorite view being
    	  // visible.
    	  View childView = v.findViewById(R.id.filelist_item_favorite);
         
         if (childView.getVisibility() == View.VISIBLE && favoritable)
         {
            childView.setTag(Integer.valueOf(position));
            
            if (childView instanceof CheckBox)
            {
               CheckBox checkbox = (CheckBox)childView;
               checkbox.setChecked((checkbox.isChecked() == true) ? false : true);
               
               this.updateFavorite(checkbox, local);
            }
            else
            {
               childView.performClick();
            }
         }
      } 
      else if(id == R.id.filelist_item_favorite){
    	  // Direct tap on the favorite check box, whose state has already toggled. The null check
    	  // matters because updateFavorite calls the listener unconditionally.
    	  if (favoriteListener != null) {
    	         if (v instanceof CheckBox)
    	         {
    	            CheckBox checkbox = (CheckBox)v;
    	            this.updateFavorite(checkbox, local);
    	         }
    	  }
      }
      else if(id == R.id.filelist_item_delete){
           // Delete, share and upload only forward the item; what happens next is up to the
           // listener.
           if(deleteListener != null){
        	   deleteListener.onDelete(local);
           }  
      }else if(id == R.id.filelist_item_grid_menu_share){
           if(shareListener != null){
        	   shareListener.onShare(local);
           }
         
      }else if(id == R.id.filelist_item_grid_menu_upload){
          if(uploadListener != null){
         	   uploadListener.onUpload(local);
          }
      }
   }
   
   @Override
   public final void sort(Comparator comp)
   {
      // Only the comparator's hash code is kept, so two comparators with equal hash codes count as
      // the same ordering when rows are reused. Selection positions are not remapped by the sort.
      sortBy = comp.hashCode();
      
      super.sort(comp);
   }
   
   @Override
   public final View getView(int position, View v, ViewGroup parent)
   {
       final ViewHolder vh;
       // The -1 sentinels stand for a freshly inflated row. Since no real position is -1, the
       // reuse test below always fails for such a row and its thumbnail loads.
       int tagPosition = -1;
       int tagSortBy = -1;
       int tagFilterType = -1;

       // A null convertView means a new row: inflate the layout for this position's view type with
       // no parent and collect its child views once.
       if(v==null){
          vh = new ViewHolder();
           int rid = -1;
           int viewType = getItemViewType(position);

           if(viewType == 0){
               rid = R.layout.filelist_item;
               v = inflater.inflate(rid, null);
           }
           else if(viewType == 1){
               rid = R.layout.filelist_item_grid;
               v = inflater.inflate(rid, null);
           }
           else if(viewType == 2){
               rid = R.layout.filelist_item_grid2;
               v = inflater.inflate(rid, null);
               // Only the grid2 layout has the title bar and menu views. For the other layouts
               // these holder fields stay null, so the viewMode 1 block below relies on that mode
               // always mapping to view type 2.
               vh.titleBar = v.findViewById(R.id.filelist_item_grid_title_bar);
               vh.menuBar = v.findViewById(R.id.filelist_item_grid_menu_bar);
               vh.menuButton = v.findViewById(R.id.filelist_item_grid_menu);
               vh.menuCloseButton = v.findViewById(R.id.filelist_item_grid_menu_close);
               vh.menuFavorite = v.findViewById(R.id.filelist_item_grid_menu_favorite);
               vh.menuShare = v.findViewById(R.id.filelist_item_grid_menu_share);
               vh.menuUpload = v.findViewById(R.id.filelist_item_grid_menu_upload);
           }

           // Any of these views may be missing from a given layout, which is why each later use
           // checks for null.
           vh.frame = v.findViewById(R.id.filelist_item_frame);
           vh.nameView = (TextView)v.findViewById(R.id.filelist_item_name);
           vh.descView = (TextView)v.findViewById(R.id.filelist_item_desc);
           vh.subDescView = (TextView)v.findViewById(R.id.filelist_item_subdesc);
           vh.iconView = (ImageView)v.findViewById(R.id.filelist_item_icon);

           // checkFrame and checkBox are for multiple selection
           vh.checkFrame = v.findViewById(R.id.filelist_item_check_frame);
           if (vh.checkFrame != null)
           {
               // Listeners are attached once per inflated view. The adapter is the single
               // listener, and the row position travels in each control's tag.
               vh.checkFrame.setOnClickListener(this);
           }
           vh.checkBox = (CheckBox)v.findViewById(R.id.filelist_item_check);
           if (vh.checkBox != null)
           {
               vh.checkBox.setOnClickListener(this);
           }

           vh.favoriteFrame = v.findViewById(R.id.filelist_item_favorite_frame);
           if (vh.favoriteFrame != null)
           {
               vh.favoriteFrame.setOnClickListener(this);
           }
           vh.favoriteView = v.findViewById(R.id.filelist_item_favorite);
           if (vh.favoriteView != null)
           {
               vh.favoriteView.setOnClickListener(this);
           }

           vh.deleteView = v.findViewById(R.id.filelist_item_delete);
           if (vh.deleteView != null)
           {
               vh.deleteView.setOnClickListener(this);
           }

           // showDescription is applied only here at inflation, so recycled rows keep whatever
           // visibility they were created with.
           if (vh.subDescView != null)
           {
               if (showDescription)
               {
                   vh.subDescView.setVisibility(View.VISIBLE);
               }
               else
               {
                   vh.subDescView.setVisibility(View.GONE);
               }
           }

           // The tags keep what this row was last bound to (position, sort hash and filter type)
           // beside its holder, so the next reuse can compare them.
           v.setTag(R.id.id_tag_position, position);
           v.setTag(R.id.id_tag_viewholder, vh);
           v.setTag(R.id.id_tag_sortby, sortBy);
           v.setTag(R.id.id_tag_filtertype, filterType);
       }
       else{
           // Reads the previous binding's values before overwriting them; the thumbnail code below
           // compares them with the current ones.
           vh = (ViewHolder) v.getTag(R.id.id_tag_viewholder);
           tagPosition = (Integer) v.getTag(R.id.id_tag_position);
           tagSortBy = (Integer) v.getTag(R.id.id_tag_sortby);
           tagFilterType = (Integer) v.getTag(R.id.id_tag_filtertype);

           v.setTag(R.id.id_tag_position, position);
           v.setTag(R.id.id_tag_sortby, sortBy);
           v.setTag(R.id.id_tag_filtertype, filterType);
           // Rewriting the icon's tag to the new position lets a ThumbnailLoadTask still running
           // for the old position discard its result.
           vh.iconView.setTag(position);
       }

      final int mposition = position;

      //set item data
      
      FileItem item = (FileItem)getItem(mposition);
      
      boolean enabled = isEnabled(position);

      if (vh.nameView != null)
      {
          WidgetUtils.prepareText(vh.nameView);
         vh.nameView.setEnabled(enabled);  
        // nameResId 0 means the item has no string resource, so its literal name is shown.
        if(item.nameResId==0) vh.nameView.setText((item).name);
         else vh.nameView.setText((item).nameResId);
      }

      if(vh.deleteView != null){
          vh.deleteView.setTag(mposition);
          vh.deleteView.setEnabled(enabled);
      }
     

      // Selected rows get the pressed color. A FrameLayout receives it as a foreground so its own
      // background stays; other frames get it as the background color.
      if (selectedPositions.contains(position))//selection
      {
         if (vh.checkBox != null)
         {
            vh.checkBox.setTag(mposition);
            vh.checkBox.setEnabled(enabled);
            vh.checkBox.setChecked(true);
         }

         if(vh.frame instanceof FrameLayout){
             FrameLayout fl = (FrameLayout)vh.frame;
             fl.setForeground(new ColorDrawable(getContext().getResources().getColor(R.color.default_pressed)));
         }else{
             vh.frame.setBackgroundColor(getContext().getResources().getColor(R.color.default_pressed));
         }
      }
      else
      {
         // The unselected branch resets the check box and highlight explicitly, because a recycled
         // view may still show the previous row's selection.
         if (vh.checkBox != null)
         {
        	vh.checkBox.setTag(mposition);
            vh.checkBox.setEnabled(enabled);
            vh.checkBox.setChecked(false);
         }

         if(vh.frame instanceof FrameLayout){
             FrameLayout fl = (FrameLayout)vh.frame;
             fl.setForeground(getContext().getResources().getDrawable(R.drawable.bg_selectable_item));
         }else{
             vh.frame.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
         }
      }
      
      if (vh.checkFrame != null)
      {
         vh.checkFrame.setTag(mposition);
      }
      
      if (vh.favoriteView != null)
      {
         vh.favoriteView.setTag(mposition);
         vh.favoriteView.setEnabled(enabled);
         
         // A CheckBox favorite view shows the state as checked or unchecked and sets labels on it
         // and on the grid menu entry. Any other favorite view acts as a marker that is shown only
         // for favorites.
         if (FavoriteUtil.isFavorite(this.getContext(), item.file))
         {
            if (vh.favoriteView instanceof CheckBox)
            {
               ((CheckBox)vh.favoriteView).setChecked(true);
               vh.favoriteView.setContentDescription(context.getString(R.string.delete_from_favorite));
               if(vh.menuFavorite != null){
                   vh.menuFavorite.setContentDescription(context.getString(R.string.delete_from_favorite));
               }
            }
            else
            {
                vh.favoriteView.setVisibility(View.VISIBLE);
            }
         }
         else
         {
            if (vh.favoriteView instanceof CheckBox)
            {
               ((CheckBox)vh.favoriteView).setChecked(false);
               vh.favoriteView.setContentDescription(context.getString(R.string.add_to_favorite));
               if(vh.menuFavorite != null){
                   vh.menuFavorite.setContentDescription(context.getString(R.string.add_to_favorite));
               }
            }
            else
            {
                vh.favoriteView.setVisibility(View.GONE);
            }
         }
      }

      if(vh.favoriteFrame !=null){
    	  vh.favoriteFrame.setTag(mposition);
      }
      
      if (vh.iconView != null)
      {
    	  
         vh.iconView.setEnabled(enabled);
         
         // Grid rows skip reloading when the recycled view last showed this same position under
         // the same sort hash and filter type, unless ThumbnailCache reports that an update is
         // needed. A new row has tagPosition -1 and always loads.
         if(getItemViewType(position) == 1){
             boolean update = true;

             if(tagPosition == position && tagSortBy == sortBy && tagFilterType == filterType){
                 update = false;
             }
             if(update == false)
             {
                 update = ThumbnailCache.needsThumbnailUpdate(getContext(), item, false);
             }

             if(update){
                 // Maps the list icon to a larger placeholder passed along for the thumbnail;
                 // icons not listed here pass through unchanged.
                 int thumbnail = item.iconResId;
                 if (thumbnail == R.drawable.ic_file_doc) {
                     thumbnail = R.drawable.thumbnail_write;
                 } else if (thumbnail == R.drawable.ic_file_xls) {
                     thumbnail = R.drawable.thumbnail_calc;
                 } else if (thumbnail == R.drawable.ic_file_ppt) {
                     thumbnail = R.drawable.thumbnail_show;
                 } else if (thumbnail == R.drawable.ic_file_pdf) {
                     thumbnail = R.drawable.thumbnail_pdf;
                 } else if (thumbnail == R.drawable.ic_file_hwp) {
                     thumbnail = R.drawable.thumbnail_hwp;
                 }else if(thumbnail == R.drawable.ic_folder){
                     thumbnail = R.drawable.thumbnail_folder;
                 }else if(thumbnail == R.drawable.ic_folder_up){
                     thumbnail = R.drawable.thumbnail_folder_up;
                 }
                 ThumbnailCache.showLocalThumbnail(getContext(), item, position, vh.iconView, thumbnail);
             }
         }else if(getItemViewType(position) == 2){
             boolean update = true;

             if(tagPosition == position && tagSortBy == sortBy && tagFilterType == filterType){
                 update = false;
             }
             if(update == false)
             {
                 update = ThumbnailCache.needsThumbnailUpdate(getContext(), item, false);
             }

             if(update){
                 int thumbnail = item.iconResId;
                 if (thumbnail == R.drawable.ic_file_doc) {
                     thumbnail = R.drawable.thumbnail_write_grid;
                 } else if (thumbnail == R.drawable.ic_file_xls) {
                     thumbnail = R.drawable.thumbnail_calc_grid;
                 } else if (thumbnail == R.drawable.ic_file_ppt) {
                     thumbnail = R.drawable.thumbnail_show_grid;
                 } else if (thumbnail == R.drawable.ic_file_pdf) {
                     thumbnail = R.drawable.thumbnail_pdf_grid;
                 } else if (thumbnail == R.drawable.ic_file_hwp) {
                     thumbnail = R.drawable.thumbnail_hwp_grid;
                 }else if(thumbnail == R.drawable.ic_folder){
                     thumbnail = R.drawable.thumbnail_folder_grid;
                 }else if(thumbnail == R.drawable.ic_folder_up){
                     thumbnail = R.drawable.thumbnail_folder_up_grid;
                 }else if (thumbnail == R.drawable.ic_device_phone) {
                     thumbnail =  R.drawable.ic_device_phone_grid;
                 }
                 else if(thumbnail == R.drawable.ic_sdcard){
                     thumbnail = R.drawable.ic_sdcard_grid;
                 }else if(thumbnail == R.drawable.ic_private){
                     thumbnail = R.drawable.ic_private_grid;
                 }else if(thumbnail == R.drawable.ic_usb){
                     thumbnail = R.drawable.ic_usb_grid;
                 }
                 ThumbnailCache.showLocalThumbnail(getContext(), item, position, vh.iconView, thumbnail);
             }
         }else{

             // An iconResId of -1 means no icon, so the image is cleared instead of keeping a
             // recycled row's picture. Disabled rows are drawn at half alpha.
             if (item.iconResId != -1) {
                 boolean isTablet = getContext().getResources().getBoolean(R.bool.isTablet);

                 if (item.iconResId == R.drawable.ic_device_phone && isTablet) {
                     vh.iconView.setImageResource(R.drawable.ic_device_phone);
                 } else {
                     vh.iconView.setImageResource(item.iconResId);
                     vh.iconView.setAlpha(enabled ? 1.0f : 0.5f);
                 }

             } else {
                 vh.iconView.setImageDrawable(null);
             }
         }
         
      }

      if (vh.descView != null)
      {
         vh.descView.setEnabled(enabled); 

          // An empty or null description hides the view so it takes no space.
          String description = ManagerUtils.getItemDescription(getContext(), item);
          vh.descView.setText(description);
          if (TextUtils.isEmpty(description)) {
              vh.descView.setVisibility(View.GONE);
          } else {
              vh.descView.setVisibility(View.VISIBLE);
          }
      }
      
      if (vh.subDescView != null)
      {
         vh.subDescView.setEnabled(enabled);

         // The text is replaced only when the item has a sub-description.
         if(item.subDescription != null){
             vh.subDescView.setText(item.subDescription);
         }
      }

       // viewMode 1 outside search uses the grid2 card, whose menu bar starts hidden and whose
       // favorite entry goes through FavoriteClickListener. That listener flips favoriteView, so
       // favoriteView is made non-clickable here.
       if(viewMode == 1 && !searching){
           vh.favoriteView.setClickable(false);
           vh.favoriteView.setOnClickListener(this);

           FileItem fi = (FileItem)getItem(mposition);
           vh.titleBar.setVisibility(View.VISIBLE);
           vh.menuBar.setVisibility(View.GONE);
           vh.menuButton.setVisibility(View.VISIBLE);
           vh.menuFavorite.setVisibility(View.VISIBLE);
           vh.menuShare.setVisibility(View.VISIBLE);
           vh.menuUpload.setVisibility(View.VISIBLE);

           // The share entry shows only when the filter allows sharing this file; upload is hidden
           // on the next step regardless.
           if(filter != null){
               if(filter.canShare(fi.file)){
                   vh.menuShare.setVisibility(View.VISIBLE);

               }else{
                   vh.menuShare.setVisibility(View.GONE);
               }
           }
           vh.menuUpload.setVisibility(View.GONE);

           // New listeners are created on every bind and capture this row's holder, so they act on
           // whichever row the view currently shows.
           vh.menuButton.setOnClickListener(new MenuClickListener(this, vh));
           vh.menuCloseButton.setOnClickListener(new MenuCloseClickListener(this, vh));

           vh.menuFavorite.setTag(mposition);
           vh.menuShare.setTag(mposition);
           vh.menuUpload.setTag(mposition);

           vh.menuFavorite.setOnClickListener(new FavoriteClickListener(this, vh));
           vh.menuShare.setOnClickListener(this);
           vh.menuUpload.setOnClickListener(this);
       }else{
           vh.favoriteView.setClickable(true);
           vh.favoriteView.setOnClickListener(this);
       }

       // Virtual root entries and special items never offer check, favorite, delete or menu
       // controls.
       if(item.file instanceof VirtualLocalRootFile){
           if(vh.checkBox != null){
              vh.checkBox.setVisibility(View.GONE);
           }
           if(vh.favoriteView != null){
               vh.favoriteView.setVisibility(View.GONE);
           }
           if(vh.deleteView != null){
               vh.deleteView.setVisibility(View.GONE);
           }
           if(vh.menuButton != null){
               vh.menuButton.setVisibility(View.GONE);
           }
       }
       else if(item instanceof SpecialFileItem){
           if(vh.checkBox != null){
               vh.checkBox.setVisibility(View.GONE);
           }
           if(vh.favoriteView != null){
               vh.favoriteView.setVisibility(View.GONE);
           }
           if(vh.deleteView != null){
               vh.deleteView.setVisibility(View.GONE);
           }
           if(vh.menuButton != null){
               vh.menuButton.setVisibility(View.GONE);
           }
       }
      else{
          // For normal items, selection mode shows the check box and hides the menu button;
          // otherwise the reverse. deletable alone decides the delete view.
          if(vh.checkBox != null){
              if(selectable){
                  vh.checkBox.setVisibility(View.VISIBLE);
              }
              else{
                  vh.checkBox.setVisibility(View.GONE);
              }
          }
          if(vh.menuButton != null){
              if(selectable){
                  vh.menuButton.setVisibility(View.GONE);
              }
              else{
                  vh.menuButton.setVisibility(View.VISIBLE);
              }
          }
          // Only a CheckBox favorite view is forced visible; a marker view keeps the visibility
          // set from the favorite lookup above.
          if(vh.favoriteView != null && (vh.favoriteView instanceof CheckBox)){

              vh.favoriteView.setVisibility(View.VISIBLE);

          }
          if(vh.deleteView != null){
              if(deletable){
                  vh.deleteView.setVisibility(View.VISIBLE);
              }
              else{
                  vh.deleteView.setVisibility(View.GONE);
              }
          }
      }
      return v;
   }


}
