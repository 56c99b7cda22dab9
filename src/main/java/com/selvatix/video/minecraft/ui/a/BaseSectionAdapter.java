/*
 * Flattens grouped data into one RecyclerView position list, where each group gives a header row,
 * then its child rows, then a footer row only if hasFooter says so. rebuildPositions asks the
 * subclass callbacks for the counts, sizes four parallel arrays to fit and fills in, for each
 * position, its group index, child index and header/footer flags. getItemViewType,
 * onBindViewHolder, isHeader and isFooter all read those arrays. The constructor registers a
 * SectionDataObserver, so each notifyDataSetChanged rebuilds the arrays before RecyclerView asks
 * for counts again.
 */
package com.selvatix.video.minecraft.ui.a;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class BaseSectionAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Indexed by adapter position; header and footer rows store child index 0, so only child rows
	 * carry a meaningful itemIndexes value.
	 */
	public int[] sectionIndexes = null;
	public int[] itemIndexes = null;

	private boolean[] headerFlags = null;
	private boolean[] footerFlags = null;

	/**
	 * Cached total from the last rebuild; getItemCount does not recompute it, so data changes show
	 * up only after notifyDataSetChanged.
	 */
	private int positionCount = 0;

	public BaseSectionAdapter() {
		registerAdapterDataObserver(new SectionDataObserver(this));
		// This reaches the observer at once, so rebuildPositions calls getGroupCount before the
		// subclass constructor and field initializers run; implementations must cope with
		// uninitialized fields, as HistoryAdapter does by returning 0 for a null list.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return positionCount;
	}

	void rebuildPositions() {
		positionCount = countPositions();
		allocateArrays(positionCount);
		fillPositions();
	}

	/**
	 * Must visit groups exactly as fillPositions does, or the arrays come out too short or too
	 * long; e.g. groups with 2 and 0 children, the first with a footer, give (1+2+1)+(1+0) = 5.
	 */
	private int countPositions() {
		int positions = 0;
		int groupCount = getGroupCount();
		for (int g = 0; g < groupCount; g++) {
			positions += 1 + getChildCount(g);
			if (hasFooter(g)) {
				positions++;
			}
		}
		return positions;
	}

	/**
	 * Same example traced: position 0 is the header of group 0, 1 and 2 are its children 0 and 1,
	 * 3 is its footer, 4 is the header of group 1.
	 */
	private void fillPositions() {
		int position = 0;
		int groupCount = getGroupCount();
		for (int g = 0; g < groupCount; g++) {
			boolean isHead = true;
			boolean isFoot = false;
			setEntry(position++, isHead, isFoot, g, 0);
			for (int c = 0; c < getChildCount(g); c++) {
				setEntry(position++, false, false, g, c);
			}
			if (hasFooter(g)) {
				isHead = false;
				isFoot = true;
				setEntry(position++, isHead, isFoot, g, 0);
			}
		}
	}

	private void allocateArrays(int count) {
		sectionIndexes = new int[count];
		itemIndexes = new int[count];
		headerFlags = new boolean[count];
		footerFlags = new boolean[count];
	}

	private void setEntry(int position, boolean isHeader, boolean isFooter,
			int groupPosition, int childPosition) {
		headerFlags[position] = isHeader;
		footerFlags[position] = isFooter;
		sectionIndexes[position] = groupPosition;
		itemIndexes[position] = childPosition;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Routing depends on isHeaderType and isFooterType recognising the codes returned by
		// getHeaderType and getFooterType; a subclass that overrides one pair must override the
		// other, or headers are built by createChild.
		return isHeaderType(viewType) ? createHeader(parent, viewType)
				: isFooterType(viewType) ? createFooter(parent, viewType)
						: createChild(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		int sectionIndex = sectionIndexes[position];
		int itemIndex = itemIndexes[position];
		if (isHeader(position)) {
			// The unchecked casts hold only while the holder created for a view type matches the
			// branch chosen here from the position flags.
			@SuppressWarnings("unchecked")
			H model = (H) holder;
			bindHeader(model, sectionIndex);
		} else if (isFooter(position)) {
			@SuppressWarnings("unchecked")
			F model = (F) holder;
			bindFooter(model, sectionIndex);
		} else {
			@SuppressWarnings("unchecked")
			VH model = (VH) holder;
			bindItem(model, sectionIndex, itemIndex);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Lazy rebuild covers a lookup made before any data-change notification has filled the
		// arrays.
		if (sectionIndexes == null) {
			rebuildPositions();
		}
		int sectionIndex = sectionIndexes[position];
		int itemIndex = itemIndexes[position];
		return isHeader(position) ? getHeaderType(sectionIndex) : isFooter(
				position) ? getFooterType(sectionIndex) : getChildType(
				sectionIndex, itemIndex);
	}

	/**
	 * Defaults -1, -2 and -3 keep headers, footers and children apart; isHeaderType and
	 * isFooterType test the first two.
	 */
	protected int getHeaderType(int groupPosition) {
		return -1;
	}

	protected int getFooterType(int groupPosition) {
		return -2;
	}

	protected int getChildType(int groupPosition, int childPosition) {
		return -3;
	}

	public boolean isHeader(int position) {
		if (headerFlags == null)
			rebuildPositions();
		return headerFlags[position];
	}

	public boolean isFooter(int position) {
		if (footerFlags == null)
			rebuildPositions();
		return footerFlags[position];
	}

	protected boolean isHeaderType(int itemViewType) {
		return itemViewType == -1;
	}

	protected boolean isFooterType(int itemViewType) {
		return itemViewType == -2;
	}

	protected abstract H createHeader(ViewGroup parent, int viewType);

	protected abstract F createFooter(ViewGroup parent, int viewType);

	protected abstract VH createChild(ViewGroup parent, int viewType);

	protected abstract int getGroupCount();

	protected abstract int getChildCount(int groupPosition);

	protected abstract boolean hasFooter(int groupPosition);

	protected abstract void bindHeader(H holder, int groupPosition);

	protected abstract void bindFooter(F holder, int groupPosition);

	protected abstract void bindItem(VH holder, int groupPosition,
			int childPosition);
}
