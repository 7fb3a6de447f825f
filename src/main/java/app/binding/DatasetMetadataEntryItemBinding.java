/*
 * Binds a list item that holds thirteen included two-text rows and eight plain views, and keeps
 * the rows in step with itself. create maps twenty-three slots, builds the binding with each row
 * taken from its slot, links every non-null row as a child and tags the root. After that,
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's own flag and
 * then on all thirteen rows. The rows must therefore be set before any of those is called.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding over thirteen identical included rows. It is built from views the caller has already
 * mapped, so dirtyFlags starts at 0 and nothing is pending until requestRebind runs.
 */
public final class DatasetMetadataEntryItemBinding extends ItemListBindingBase {
  /**
   * Records which slot hosts the includes and which slots receive the row bindings. The static
   * block fills it before create reads it.
   */
  public static final IncludedLayouts includedLayouts;

  /**
   * Maps eight view ids to slots 15–22 for the plain views.
   */
  public static final SparseIntArray viewIdMap;

  /**
   * This binding's own flag, separate from the rows' flags. create leaves it at 8192 through
   * invalidateAll, and executeBindings clears it to 0.
   */
  public long dirtyFlags;

  public DatasetMetadataEntryItemBinding(DataBindingComponent bindingComponent,
      View root, LinearLayout container, TwoTextBinding rowOne,
      TwoTextBinding rowTwo, TwoTextBinding rowThree,
      TwoTextBinding rowFour, TwoTextBinding rowFive,
      TwoTextBinding rowSix, TwoTextBinding rowSeven,
      TwoTextBinding rowEight, TwoTextBinding rowNine,
      TwoTextBinding rowTen, TwoTextBinding rowEleven,
      TwoTextBinding rowTwelve, TwoTextBinding rowThirteen,
      TextView titleText, TextView subtitleText, ImageView iconView,
      TextView labelText, TextView valueText, TextView hintText) {
    // Every view and row comes from the caller, and this constructor only forwards them.
    super(bindingComponent, root, container, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven, rowEight, rowNine, rowTen, rowEleven, rowTwelve, rowThirteen, titleText, subtitleText, iconView, labelText, valueText, hintText);
  }

  /**
   * Runs all thirteen rows on every call, whether or not this binding's own flag was set.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Cleared before the rows run, so a rebind requested during them is not lost.
      this.dirtyFlags = 0L;
    }

    // Every row must be non-null. Rows run in the same fixed order that hasPendingBindings and
    // requestRebind use.
    executeBindingsOn(this.rowOne);
    // Mapped back through create, the sequence one, ten, eight, seven, five, thirteen, nine, six,
    // eleven, twelve, two, four, three visits the rows in slot order 2, 3, 4 and so on up to 14,
    // each exactly once.
    executeBindingsOn(this.rowTen);
    executeBindingsOn(this.rowEight);
    executeBindingsOn(this.rowSeven);
    executeBindingsOn(this.rowFive);
    executeBindingsOn(this.rowThirteen);
    executeBindingsOn(this.rowNine);
    executeBindingsOn(this.rowSix);
    executeBindingsOn(this.rowEleven);
    executeBindingsOn(this.rowTwelve);
    executeBindingsOn(this.rowTwo);
    executeBindingsOn(this.rowFour);
    executeBindingsOn(this.rowThree);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending if this binding's own flags are set or any row still has work. The first row that
    // reports work ends the check.
    synchronized(this) {
      // Read under the lock, so a flag set by invalidateAll on another thread is seen here.
      if(this.dirtyFlags != 0L) {
        return true;
      }
    }

    // Rows are asked in sequence, so once an earlier row reports work, no later row is queried.
    if(this.rowOne.hasPendingBindings()) {
      return true;
    }

    if(this.rowTen.hasPendingBindings()) {
      return true;
    }

    if(this.rowEight.hasPendingBindings()) {
      return true;
    }

    if(this.rowSeven.hasPendingBindings()) {
      return true;
    }

    if(this.rowFive.hasPendingBindings()) {
      return true;
    }

    if(this.rowThirteen.hasPendingBindings()) {
      return true;
    }

    if(this.rowNine.hasPendingBindings()) {
      return true;
    }

    if(this.rowSix.hasPendingBindings()) {
      return true;
    }

    if(this.rowEleven.hasPendingBindings()) {
      return true;
    }

    if(this.rowTwelve.hasPendingBindings()) {
      return true;
    }

    if(this.rowTwo.hasPendingBindings()) {
      return true;
    }

    if(this.rowFour.hasPendingBindings()) {
      return true;
    }

    if(this.rowThree.hasPendingBindings()) {
      return true;
    }

    // Reached only when this flag is zero and all thirteen rows report nothing pending.
    return false;
  }

  /**
   * Marks this binding and every row dirty, then schedules a single rebind for the parent.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // dirty bit placed after the bits of the thirteen included rows
      this.dirtyFlags = 8192L;
    }

    // When the rows come from create they are DatasetMetadataEntryDetailsRowBinding, whose
    // invalidateAll sets its flag to 1 and calls its own requestRebind before the parent's call
    // below.
    this.rowOne.invalidateAll();
    this.rowTen.invalidateAll();
    this.rowEight.invalidateAll();
    this.rowSeven.invalidateAll();
    this.rowFive.invalidateAll();
    this.rowThirteen.invalidateAll();
    this.rowNine.invalidateAll();
    this.rowSix.invalidateAll();
    this.rowEleven.invalidateAll();
    this.rowTwelve.invalidateAll();
    this.rowTwo.invalidateAll();
    this.rowFour.invalidateAll();
    this.rowThree.invalidateAll();
    // Scheduled last, after every row has been marked.
    this.requestRebind();
  }

  static {
    // One entry per include. Its length must equal both int arrays passed to setIncludes, 13 each.
    String[] layoutNames = new String[13];
    // 23 slots: 0 is the root, 1 hosts the rows, 2–14 are the thirteen rows, and 15–22 are views
    // found by id.
    includedLayouts = new IncludedLayouts(23);
    // Index i here pairs with index i of the slot and layout-id arrays, so entry 0 goes to slot 2.
    layoutNames[0] = "layout_dataset_metadata_entry_details_row";
    layoutNames[1] = "layout_dataset_metadata_entry_details_row";
    layoutNames[2] = "layout_dataset_metadata_entry_details_row";
    layoutNames[3] = "layout_dataset_metadata_entry_details_row";
    layoutNames[4] = "layout_dataset_metadata_entry_details_row";
    layoutNames[5] = "layout_dataset_metadata_entry_details_row";
    layoutNames[6] = "layout_dataset_metadata_entry_details_row";
    layoutNames[7] = "layout_dataset_metadata_entry_details_row";
    layoutNames[8] = "layout_dataset_metadata_entry_details_row";
    layoutNames[9] = "layout_dataset_metadata_entry_details_row";
    layoutNames[10] = "layout_dataset_metadata_entry_details_row";
    layoutNames[11] = "layout_dataset_metadata_entry_details_row";
    layoutNames[12] = "layout_dataset_metadata_entry_details_row";
    // All thirteen includes sit in slot 1 and share one layout id and name.
    includedLayouts.setIncludes(1, layoutNames, new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14}, new int[]{2131492965, 2131492965, 2131492965, 2131492965, 2131492965, 2131492965, 2131492965, 2131492965, 2131492965, 2131492965, 2131492965, 2131492965, 2131492965});
    // Eight ids, one for each of slots 15 to 22. The slot numbers here must match the casts in
    // create.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131296574, 15);
    viewIdMap.put(2131296573, 16);
    viewIdMap.put(2131296571, 17);
    viewIdMap.put(2131296572, 18);
    viewIdMap.put(2131296575, 19);
    viewIdMap.put(2131296578, 20);
    viewIdMap.put(2131296577, 21);
    viewIdMap.put(2131296576, 22);
  }

  /**
   * Builds the binding for the root of layout/list_item_dataset_metadata_entry; DataBinderMapperImpl calls it.
   */
  public static DatasetMetadataEntryItemBinding create(View view) {
    // 23 slots. Slots 2 to 14 are thirteen included DatasetMetadataEntryDetailsRowBinding children,
    // because sIncludes is passed. Slots 15 to 22 are plain views. The row fields are
    // assigned from slots out of numeric order, so each field's slot must be kept as
    // listed here.
    Object[] bindings = mapBindings(null, view, 23, includedLayouts, viewIdMap);
    // Slot 1 is the container passed to the base class, and it is the view whose tag is cleared
    // first below.
    LinearLayout entryContainer = (LinearLayout) bindings[1];
    // Traced through the constructor, the rows passed as rowOne to rowThirteen come from slots 2,
    // 12, 14, 13, 6, 9, 5, 4, 8, 3, 10, 11 and 7.
    DatasetMetadataEntryDetailsRowBinding firstRow = (DatasetMetadataEntryDetailsRowBinding) bindings[2];
    DatasetMetadataEntryDetailsRowBinding secondRow = (DatasetMetadataEntryDetailsRowBinding) bindings[12];
    DatasetMetadataEntryDetailsRowBinding thirdRow = (DatasetMetadataEntryDetailsRowBinding) bindings[14];
    DatasetMetadataEntryDetailsRowBinding fourthRow = (DatasetMetadataEntryDetailsRowBinding) bindings[13];
    DatasetMetadataEntryDetailsRowBinding fifthRow = (DatasetMetadataEntryDetailsRowBinding) bindings[6];
    DatasetMetadataEntryDetailsRowBinding sixthRow = (DatasetMetadataEntryDetailsRowBinding) bindings[9];
    DatasetMetadataEntryDetailsRowBinding seventhRow = (DatasetMetadataEntryDetailsRowBinding) bindings[5];
    DatasetMetadataEntryDetailsRowBinding eighthRow = (DatasetMetadataEntryDetailsRowBinding) bindings[4];
    DatasetMetadataEntryDetailsRowBinding ninthRow = (DatasetMetadataEntryDetailsRowBinding) bindings[8];
    DatasetMetadataEntryDetailsRowBinding tenthRow = (DatasetMetadataEntryDetailsRowBinding) bindings[3];
    DatasetMetadataEntryDetailsRowBinding eleventhRow = (DatasetMetadataEntryDetailsRowBinding) bindings[10];
    DatasetMetadataEntryDetailsRowBinding twelfthRow = (DatasetMetadataEntryDetailsRowBinding) bindings[11];
    DatasetMetadataEntryDetailsRowBinding thirteenthRow = (DatasetMetadataEntryDetailsRowBinding) bindings[7];
    // Traced into the constructor: titleText is slot 17, subtitleText 18, iconView 15, labelText
    // 22, valueText 21 and hintText 20.
    TextView firstText = (TextView) bindings[17];
    TextView secondText = (TextView) bindings[18];
    LinearLayout firstSection = (LinearLayout) bindings[16];
    ImageView icon = (ImageView) bindings[15];
    LinearLayout secondSection = (LinearLayout) bindings[19];
    TextView thirdText = (TextView) bindings[22];
    TextView fourthText = (TextView) bindings[21];
    TextView fifthText = (TextView) bindings[20];
    // Passes null as the DataBindingComponent, so the binding has no component of its own.
    DatasetMetadataEntryItemBinding binding = new DatasetMetadataEntryItemBinding(null, view, entryContainer, firstRow,
        secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, ninthRow, tenthRow,
        eleventhRow, twelfthRow, thirteenthRow, firstText, secondText, icon, thirdText, fourthText, fifthText);
    // Overwritten by invalidateAll at the end of create, which sets it to 8192.
    binding.dirtyFlags = -1L;
    // entryContainer is slot 1 and carries its own marker tag, separate from the root in
    // slot 0, which is cleared after the rows are linked.
    binding.container.setTag(null);
    // All thirteen included rows are linked to this parent one by one. A row whose slot
    // came back null is skipped, not linked.
    ViewDataBinding firstRowBinding = binding.rowOne;
    if (firstRowBinding != null) {
      binding.setContainedBinding(firstRowBinding);
    }
    ViewDataBinding secondRowBinding = binding.rowTwo;
    if (secondRowBinding != null) {
      binding.setContainedBinding(secondRowBinding);
    }
    ViewDataBinding thirdRowBinding = binding.rowThree;
    if (thirdRowBinding != null) {
      binding.setContainedBinding(thirdRowBinding);
    }
    ViewDataBinding fourthRowBinding = binding.rowFour;
    if (fourthRowBinding != null) {
      binding.setContainedBinding(fourthRowBinding);
    }
    ViewDataBinding fifthRowBinding = binding.rowFive;
    if (fifthRowBinding != null) {
      binding.setContainedBinding(fifthRowBinding);
    }
    ViewDataBinding sixthRowBinding = binding.rowSix;
    if (sixthRowBinding != null) {
      binding.setContainedBinding(sixthRowBinding);
    }
    ViewDataBinding seventhRowBinding = binding.rowSeven;
    if (seventhRowBinding != null) {
      binding.setContainedBinding(seventhRowBinding);
    }
    ViewDataBinding eighthRowBinding = binding.rowEight;
    if (eighthRowBinding != null) {
      binding.setContainedBinding(eighthRowBinding);
    }
    ViewDataBinding ninthRowBinding = binding.rowNine;
    if (ninthRowBinding != null) {
      binding.setContainedBinding(ninthRowBinding);
    }
    ViewDataBinding tenthRowBinding = binding.rowTen;
    if (tenthRowBinding != null) {
      binding.setContainedBinding(tenthRowBinding);
    }
    ViewDataBinding eleventhRowBinding = binding.rowEleven;
    if (eleventhRowBinding != null) {
      binding.setContainedBinding(eleventhRowBinding);
    }
    ViewDataBinding twelfthRowBinding = binding.rowTwelve;
    if (twelfthRowBinding != null) {
      binding.setContainedBinding(twelfthRowBinding);
    }
    ViewDataBinding thirteenthRowBinding = binding.rowThirteen;
    if (thirteenthRowBinding != null) {
      binding.setContainedBinding(thirteenthRowBinding);
    }
    ((LinearLayout) bindings[0]).setTag(null);
    // Attached only after every row is linked and both tagged views are cleared.
    binding.setRootTag(view);
    // Runs after setRootTag, so the rebind it schedules belongs to a binding already attached to
    // its root; it also invalidates every linked row.
    binding.invalidateAll();
    return binding;
  }
}
