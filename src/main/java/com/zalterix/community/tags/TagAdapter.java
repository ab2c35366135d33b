/*
 * Holds the tag list and a preset set of checked positions for a tag layout, and tells one
 * registered listener when either is replaced. Subclasses build each tag's view and may supply
 * start and end items. Replacing the list or the checked set calls notifyDataChanged; in the flow
 * layout that clears the selection and rebuilds every child.
 */
package com.zalterix.community.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
  protected List<T> tags;
  private OnDataChangedListener onDataChangedListener;
  private HashSet<Integer> checkedPositions = new HashSet<>();
  protected Context context;
  protected LayoutInflater inflater;

  public abstract View getView(ViewGroup parent, int position, T item);

  public boolean setSelected(int position, T t) {
    return false;
  }

  public TagAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public TagAdapter(Context context, List<T> datas) {
    // Keeps the caller's list itself, so the caller's later edits are seen here; notifyDataChanged
    // triggers the rebuild.
    this.tags = datas;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public TagAdapter(Context context, T[] datas) {
    this.context = context;
    // Copies the array into a new ArrayList, so the list is separate from the array.
    this.tags = new ArrayList<>(Arrays.asList(datas));
    this.inflater = LayoutInflater.from(context);
  }

  public void setTags(List<T> tags) {
    this.tags = tags;
    this.notifyDataChanged();
  }

  void setOnDataChangedListener(OnDataChangedListener listener) {
    this.onDataChangedListener = listener;
  }

  public void setSelectedList(int... poses) {
    Set<Integer> set = new HashSet<>();
    for (int pos : poses) {
      set.add(pos);
    }

    this.setSelectedList(set);
  }

  /**
   * Replaces rather than merges; null leaves nothing checked.
   */
  public void setSelectedList(Set<Integer> set) {
    this.checkedPositions.clear();
    if (set != null) {
      this.checkedPositions.addAll(set);
    }

    this.notifyDataChanged();
  }

  /**
   * Replaces the list, like setTags; nothing is appended.
   */
  public void addTagList(List<T> tags) {
    this.tags = tags;
    this.notifyDataChanged();
  }

  public boolean isChecked(int position) {
    return this.checkedPositions == null ? false : this.checkedPositions.contains(position);
  }

  /**
   * Returns the live set, not a copy; the flow layout reads it on every rebuild.
   */
  HashSet<Integer> getCheckedPositions() {
    return this.checkedPositions;
  }

  public int getCount() {
    return this.tags == null ? 0 : this.tags.size();
  }

  public void notifyDataChanged() {
    if (this.onDataChangedListener != null) {
      this.onDataChangedListener.onChanged();
    }

  }

  public T getItem(int position) {
    // Callers keep position below getCount, which is 0 when no list is set.
    return this.tags.get(position);
  }

  public View getEndItemView(ViewGroup parent) {
    return null;
  }

  public View getStartItemView(ViewGroup parent) {
    return null;
  }

  interface OnDataChangedListener {
    void onChanged();
  }
}
