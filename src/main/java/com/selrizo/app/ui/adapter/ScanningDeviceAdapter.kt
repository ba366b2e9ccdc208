/*
 * Lists scanned devices with one action button per row and reports button taps to the listener. A
 * name stored in StateManager.appState.deviceNames under a device's address replaces the bound
 * name for that row. When nothing is found, showRescanOption puts a placeholder row with action
 * "rescan" at the top, and removeRescanViewIfAdded takes it out again. A tap on the placeholder
 * reaches onItemClick the same way a real device does.
 */
package com.selrizo.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selrizo.app.R
import com.selrizo.app.data.model.ScanningDeviceModel
import com.selrizo.app.databinding.ItemScanningDeviceBinding
import com.selrizo.app.util.StateManager

class ScanningDeviceAdapter(val listener: ItemClickListener)
    : RecyclerView.Adapter<ScanningDeviceAdapter.ScanningDeviceViewHolder>() {

    private var scanningDeviceList: ArrayList<ScanningDeviceModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanningDeviceViewHolder {
        val binding: ItemScanningDeviceBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_scanning_device,
            parent, false
        )

        return ScanningDeviceViewHolder(binding)
    }

    override fun getItemCount(): Int = scanningDeviceList.size

    override fun onBindViewHolder(holder: ScanningDeviceViewHolder, position: Int) {
        holder.itemScanningDeviceBinding.scanningDeviceModel = scanningDeviceList[position]
        holder.itemScanningDeviceBinding.executePendingBindings()

        holder.itemScanningDeviceBinding.tvAction.setOnClickListener {
            listener.onItemClick(scanningDeviceList[holder.adapterPosition])
        }

        // The stored name is applied after executePendingBindings, so it overrides the name the
        // binding just set. Addresses with no stored name keep the bound one.
        if (StateManager.appState.deviceNames.map.containsKey(scanningDeviceList[position].address)){
            holder.itemScanningDeviceBinding.tvDeviceName.text = StateManager.appState.deviceNames.map[scanningDeviceList[position].address]
        }
    }

    fun setList(list: List<ScanningDeviceModel>) {
        // The list is copied, so later placeholder inserts and removals never change the caller's
        // list.
        scanningDeviceList = ArrayList(list)
        notifyDataSetChanged()
    }

    fun clearList() {
        scanningDeviceList = arrayListOf()
        notifyDataSetChanged()
    }

    fun showRescanOption() {
        // The placeholder is only added to an empty list, so repeated calls still leave just one
        // rescan row.
        if (scanningDeviceList.size <= 0)
            scanningDeviceList.add(0, ScanningDeviceModel("No subwoofers found", "", "rescan", ""))
        notifyDataSetChanged()
    }

    fun removeRescanViewIfAdded(){
        // Only position 0 is checked, because showRescanOption always inserts the placeholder
        // there.
        if (scanningDeviceList.size > 0 && scanningDeviceList[0].action == "rescan") {
            scanningDeviceList.removeAt(0)
            notifyDataSetChanged()
        }
    }

    inner class ScanningDeviceViewHolder(var itemScanningDeviceBinding: ItemScanningDeviceBinding)
        : RecyclerView.ViewHolder(itemScanningDeviceBinding.root)

    interface ItemClickListener {
        fun onItemClick(scanningDeviceModel: ScanningDeviceModel)
    }
}
