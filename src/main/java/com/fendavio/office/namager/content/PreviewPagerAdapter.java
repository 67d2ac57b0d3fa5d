/*
 * Lays out the recent-file list as pages of a fixed grid for a ViewPager. The fragment sets the
 * static rowCount, colCount and maxCount before giving an adapter to the pager. getCount turns
 * those values into a page count, and instantiateItem builds each page through fillPage. fillPage
 * maps every grid cell to a list index with itemIndex, mirrored for right-to-left layouts. Each
 * filled cell wires its thumbnail, menu, favorite and send buttons to the ItemActionListener and
 * CheckedStateListener, and asks ThumbnailCache for an image at the cell's size.
 */
package com.fendavio.office.namager.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.estrong.office.document.editor.pro.R;

import com.fendavio.office.namager.FileException;
import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.ThumbnailCache;
import com.fendavio.office.namager.local.LocalFileManager;
import com.fendavio.office.namager.util.FavoriteUtil;
import com.tf.thinkdroid.common.util.LayoutDirectionUtil;
import com.tf.thinkdroid.common.util.ViewUtil;
import com.tf.thinkdroid.common.widget.CheckedStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Class responsible for the backend of the ViewPager used to
 * display thumbnails.
 */
public final class PreviewPagerAdapter extends PagerAdapter {

    /**
     * Grid size and item cap are shared by every adapter instance. RecentPreviewFragment copies
     * its resource values here before setAdapter, because getCount, itemIndex and fillPage all
     * read them during that call.
     */
    static int rowCount;
    static int colCount;
    static int maxCount;

    Animation slideInLeftAnim;
    Animation slideOutRightAnim;
    Animation slideInRightAnim;
    Animation slideOutLeftAnim;

    /**
     * Fill a single page with entries of the adapter
     *
     * @param container       A reference to the ViewPager
     * @param parent          Preview's parent View instance
     * @param page            The page number to fill
     */
    private void fillPage(ViewGroup container, LinearLayout parent, int page) {
        // loop over rows
        for (int row = 0; row < PreviewPagerAdapter.rowCount; row++) {

            LinearLayout rowParent = new LinearLayout(context);
            rowParent.setOrientation(LinearLayout.HORIZONTAL);
            rowParent.setGravity(Gravity.CENTER);

            // Each row is 0 high with weight 1, so all rows of a page split its height equally.
            LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0);
            itemLP.weight = 1;
            ViewUtil.prepareRow(rowParent);

            rowParent.setLayoutParams(itemLP);

            parent.addView(rowParent);

            // loop over columns
            for (int col = 0; col < PreviewPagerAdapter.colCount; col++) {
                // Every cell has a divider on each side, so two neighbouring cells are two divider
                // widths apart; each holder is 0 wide with weight 1 and shares what is left.
                View space = new View(context);
                rowParent.addView(space, new LinearLayout.LayoutParams(itemDivider, LinearLayout.LayoutParams.MATCH_PARENT));

                FrameLayout thumbnailHolder = (FrameLayout) inflater.inflate(R.layout.recent_preview_item, null);

                LinearLayout.LayoutParams thumbnailHolderLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                thumbnailHolderLP.weight = 1;
                rowParent.addView(thumbnailHolder, thumbnailHolderLP);

                // find the index of the element
                int elemCol = (PreviewPagerAdapter.colCount * row) + col;
                // elemCol is the cell's position within the page, counted row by row; with 3
                // columns, row 1 column 2 is cell 5.
                int index = itemIndex(page, elemCol);

                // A cell with no item, or one past maxCount, keeps its holder but makes it
                // INVISIBLE, so it still fills its slot and the grid stays aligned.
                if (index >= 0 && items.size() > index && index < maxCount) {

                    // Assign icon and text; the thumbnail is loaded by the cache
                    ViewUtil.prepareItem(thumbnailHolder);

                    FileItem item = (FileItem) items.get(index);

                    View containerTop = thumbnailHolder.findViewById(R.id.recent_preview_item_menubar);
                    View containerBottom = thumbnailHolder.findViewById(R.id.recent_preview_item_titlebar);
                    View menuBtnOpen = thumbnailHolder.findViewById(R.id.recent_preview_item_menu_open);
                    View menuBtnClose = thumbnailHolder.findViewById(R.id.recent_preview_item_menu_close);
                    ImageButton topFavoriteBtn = thumbnailHolder.findViewById(R.id.recent_preview_item_favorite_top_menu);
                    final View bottomFavoriteBtn = thumbnailHolder.findViewById(R.id.recent_preview_item_favorite_bottom_menu);
                    final ImageView thumbnail = thumbnailHolder.findViewById(R.id.recent_preview_item_icon);
                    // The menu bar starts hidden and the title bar shown; the open and close
                    // buttons swap the two, and RecentPreviewFragment.onPageSelected resets them.
                    containerTop.setVisibility(View.GONE);

                    // Keyed by page and cell rather than by item, so getThumbnailView(page, column) returns the
                    // latest view built for that cell.
                    viewCache.put(new Point(page, elemCol), thumbnail);
                    thumbnail.setContentDescription(item.file.getName());
                    thumbnail.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onItemOpen(item);
                        }
                    });
                    // A long press reports this cell's list index, already mirrored for
                    // right-to-left, and returns true so the click that opens the file does not
                    // also fire.
                    thumbnail.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            checkedStateListener.onItemChecked(index);
                            checkedStateListener.onCheckedCountChanged();
                            return true;
                        }
                    });
                    menuBtnOpen.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            containerTop.setVisibility(View.VISIBLE);
                            containerBottom.setVisibility(View.GONE);
                        }
                    });
                    menuBtnClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            containerTop.setVisibility(View.GONE);
                            containerBottom.setVisibility(View.VISIBLE);
                        }
                    });
                    // The top button's selected state and icon, and both buttons' descriptions,
                    // start from the stored favorite state.
                    if (FavoriteUtil.isFavorite(
                            context, item.file)) {
                        topFavoriteBtn.setSelected(true);
                        topFavoriteBtn
                                .setImageResource(R.drawable.favorite_selected);
                        topFavoriteBtn.setContentDescription(context
                                .getString(R.string.delete_from_favorite));
                        bottomFavoriteBtn.setContentDescription(context
                                .getString(R.string.delete_from_favorite));
                    } else {
                        topFavoriteBtn.setSelected(false);
                        topFavoriteBtn
                                .setImageResource(R.drawable.favorite_unselected);
                        topFavoriteBtn.setContentDescription(context
                                .getString(R.string.add_to_favorite));
                        bottomFavoriteBtn.setContentDescription(context
                                .getString(R.string.add_to_favorite));
                    }
                    // Both favorite buttons pass the bottom view first and the top ImageButton
                    // second, so the listener always decides from and updates the top button; each
                    // handler then flips the bottom button's selected state to keep the pair in
                    // step.
                    bottomFavoriteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onFavoriteClick(v, topFavoriteBtn,
                                    item);
                            v.setSelected(!v.isSelected());
                        }
                    });

                    topFavoriteBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            listener.onFavoriteClick(bottomFavoriteBtn, (ImageButton) v, item);
                            bottomFavoriteBtn.setSelected(!bottomFavoriteBtn.isSelected());
                        }
                    });

                    // handle the ActionButtons
                    thumbnailHolder.findViewById(R.id.recent_preview_item_menu_send).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sent as Storage sends a file.
                            ArrayList files = new ArrayList();
                            files.add(item.file);
                            try {
                                // The cast needs an Activity context, which the fragment supplies
                                // with getActivity(); a FileException becomes a short toast.
                                new LocalFileManager((Activity) context).send(files);
                            } catch (FileException e) {
                                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    thumbnailHolder.findViewById(R.id.recent_preview_item_menu_upload).setVisibility(View.GONE);

                    TextView fileName = thumbnailHolder.findViewById(R.id.recent_preview_item_name);
                    fileName.setText(item.displayName);
                    ViewUtil.prepareText(fileName);

                    int containerWidth = container.getMeasuredWidth();
                    int containerHeight = container.getMeasuredHeight();

                    // Each thumbnail is requested at one cell's share of the pager's measured
                    // size, with dividers not subtracted; a 1080 x 1200 pager with 3 columns and 2
                    // rows asks for 360 x 600.
                    int thumbnailWidth = containerWidth / PreviewPagerAdapter.colCount;
                    int thumbnailHeight = containerHeight / PreviewPagerAdapter.rowCount;

                    ThumbnailCache.load(context, item, thumbnail, thumbnailWidth, thumbnailHeight);
                } else {
                    thumbnailHolder.setVisibility(View.INVISIBLE);
                }

                space = new View(context);
                rowParent.addView(space, new LinearLayout.LayoutParams(itemDivider, LinearLayout.LayoutParams.MATCH_PARENT));
            }

            // Horizontal dividers go only between rows; onPageSelected skips these plain Views
            // when walking rows.
            if (row < PreviewPagerAdapter.rowCount - 1) {
                View space = new View(context);
                parent.addView(space, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemDivider));
            }
        }
    }

    Context context;
    ArrayList items;
    ItemActionListener listener;
    /** Hears a long press on a preview, which checks or unchecks it. */
    CheckedStateListener checkedStateListener;
    private LayoutInflater inflater;
    private int itemDivider;
    /**
     * Maps Point(page, cell) to the thumbnail last built for that cell; entries are overwritten on
     * rebuild and never removed here.
     */
    private Map viewCache;

    /**
     * @param context      Context
     * @param items        ArrayList of loaded items
     * @param listener     Delegate object for the preview item action
     * handling
     */
    public PreviewPagerAdapter(Context context, ArrayList items, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.viewCache = new HashMap(items.size());
        // Read once in pixels; used as the width of column spacers and the height of row spacers.
        this.itemDivider = context.getResources().getDimensionPixelSize(R.dimen.recent_preview_item_divider);
    }

    /**
     * index = page * perPage + cell, mirrored in right-to-left against max = getCount() * perPage
     * - 1. With 3 x 2 cells and 8 items there are 2 pages and max is 11. In that layout page 1
     * cell 0 is item 5, while page 0 cells 0 to 3 map to 11 down to 8 and stay empty.
     */
    private int itemIndex(int page, int column) {
        int perPage = colCount * rowCount;
        int max = getCount() * perPage - 1;
        int index = page * perPage + column;
        return !LayoutDirectionUtil.isRtl(context) ? index : max - index;
    }

    @Override
    public final int getCount() {
        // An empty list still reports one page, so the pager has a page with every cell hidden.
        if (items.size() == 0) {
            return 1;
        }
        // Pages needed for the list are capped at the pages needed for maxCount. With 6 cells per
        // page, 30 items and maxCount 20, num is 5 and maxNum is 4, so 4 pages show.
        int num = (int) Math.ceil((double) items.size() / (colCount * rowCount));
        int maxNum = (int) Math.ceil((double) maxCount / (colCount * rowCount));
        if (num > maxNum) {
            return maxNum;
        }
        return num;
    }

    /**
     * Builds a page and inserts it at index 0 of the container. The returned view is the key that
     * isViewFromObject compares and destroyItem removes.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        LinearLayout parent = new LinearLayout(context);
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setGravity(Gravity.CENTER);
        fillPage(container, parent, position);
        container.addView(parent, 0);
        return parent;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /**
     * Uses the same mapping and bounds as fillPage, so it agrees with which holders are visible.
     */
    public final boolean hasItem(int page, int column) {
        int index = itemIndex(page, column);
        return (index >= 0 && index < items.size() && index < maxCount);
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Returns null when no cell at that page and position has been filled yet.
     */
    public final View getThumbnailView(int page, int column) {
        return (View) viewCache.get(new Point(page, column));
    }

    /**
     * Returns a new empty list for a null or empty list, and the adapter's own list when it fits
     * within maxCount. Otherwise it returns a new list of the first maxCount entries, for example
     * 20 of 25.
     */
    public final ArrayList getShownItems() {
        ArrayList ret = new ArrayList();
        if (items != null && items.size() != 0) {
            if (items.size() <= maxCount) {
                return items;
            }
            for (int i = 0; i < maxCount; i++) {
                ret.add(items.get(i));
            }
        }
        return ret;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return (view == obj);
    }
}
