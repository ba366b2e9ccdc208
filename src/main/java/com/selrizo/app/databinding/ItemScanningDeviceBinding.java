package com.selrizo.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selrizo.app.data.model.ScanningDeviceModel;

/**
 * Binding for one row of the device list (item_scanning_device): the device name, its status line
 * and the action word, all shown from the bound ScanningDeviceModel.
 */
public abstract class ItemScanningDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected ScanningDeviceModel mScanningDeviceModel;

  protected ItemScanningDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAction, TextView tvDeviceName, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAction = tvAction;
    this.tvDeviceName = tvDeviceName;
    this.tvStatus = tvStatus;
  }

  public abstract void setScanningDeviceModel(@Nullable ScanningDeviceModel scanningDeviceModel);

  @Nullable
  public ScanningDeviceModel getScanningDeviceModel() {
    return mScanningDeviceModel;
  }
}
