/*
 * Bundles public, mutable fields for one result: a GATT characteristic, a JSON object, state and
 * status ints, text and a callback.
 */
package com.selrizo.app.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.Callable;

import kotlin.Unit;

import org.json.JSONObject;

public class CallbackContext {
  public BluetoothGattCharacteristic result;

  public JSONObject jsonResult;

  public int state;

  public int status;

  public String description;

  public Callable<Unit> callback;
}
