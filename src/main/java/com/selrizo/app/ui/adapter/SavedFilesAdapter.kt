/*
 * Shows saved StateFile rows, or a single message row when there are none, and passes row taps and
 * delete taps to the hosting context. getItemCount and getItemViewType both depend on whether the
 * list is empty, and that choice decides which holder onCreateViewHolder builds and
 * onBindViewHolder fills. setList, removeItem and toggleEditMode each change state and then call
 * notifyDataSetChanged, so every visible row is bound again.
 */
package com.selrizo.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selrizo.app.R
import com.selrizo.app.databinding.EmptyListItemBinding
import com.selrizo.app.databinding.SavedFileBinding
import com.selrizo.app.util.StateFile

class SavedFilesAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var stateFiles = arrayListOf<StateFile>()
    private val EMPTY_LIST = 1
    private val NON_EMPTY_LIST = 2
    /**
     * The context passed in must implement ItemSelectionListener, or this cast throws
     * ClassCastException when the adapter is built.
     */
    private val listener = context as ItemSelectionListener
    private val emptyMessage = "There is no files available."
    private var isEditModeOn = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == NON_EMPTY_LIST) {
            val binding: SavedFileBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_saved_file,
                parent,
                false
            )
            FileItemHolder(
                binding
            )
        } else {
            val binding: EmptyListItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.empty_list_item,
                parent,
                false
            )
            EmptyListHolder(
                binding
            )
        }
    }

    // An empty list still shows one row holding the empty message
    override fun getItemCount(): Int {
        return if (stateFiles.size != 0)
            stateFiles.size
        else
            1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            NON_EMPTY_LIST -> {
                (holder as FileItemHolder).mBinding.stateFile = stateFiles[position]
                holder.mBinding.executePendingBindings()

                // The click handlers read holder.adapterPosition when the tap happens rather than
                // capturing position, so a row that moved after removeItem still reports the item
                // it now shows.
                holder.mBinding.root.setOnClickListener {
                    listener.onItemSelected(stateFiles[holder.adapterPosition])
                }

                // Because recycled holders keep their old visibility, both branches set ivRemove
                // explicitly.
                if (isEditModeOn){
                    holder.mBinding.ivRemove.visibility = View.VISIBLE
                    holder.mBinding.ivRemove.setOnClickListener {
                        listener.onItemDelete(stateFiles[holder.adapterPosition])
                    }
                } else {
                    holder.mBinding.ivRemove.visibility = View.GONE
                }

            }
            EMPTY_LIST -> {
                (holder as EmptyListHolder).mBinding.tvMessage.text = emptyMessage
            }
        }
    }

    fun setList(list: ArrayList<StateFile>) {
        // The caller's list is kept by reference, not copied, so removeItem also removes the entry
        // from that same list.
        stateFiles = list
        notifyDataSetChanged()
    }

    /**
     * With no files the count is 1 and position 0 is EMPTY_LIST. With 3 files the count is 3 and
     * every position is NON_EMPTY_LIST.
     */
    override fun getItemViewType(position: Int): Int = if (stateFiles.size != 0)
        NON_EMPTY_LIST
    else
        EMPTY_LIST

    fun removeItem(stateFile: StateFile) {
        stateFiles.remove(stateFile)
        notifyDataSetChanged()
    }

    fun toggleEditMode(){
        isEditModeOn = !isEditModeOn
        notifyDataSetChanged()
    }

    class FileItemHolder(var mBinding: SavedFileBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    class EmptyListHolder(var mBinding: EmptyListItemBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    interface ItemSelectionListener {
        fun onItemSelected(stateFile: StateFile)
        fun onItemDelete(stateFile: StateFile)
    }
}
