package com.ralnoro.ibiomatics.selector.fileinfo;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * A set of files chosen from one container: the container, the names of the file type filters
 * used, the set type (0 for an empty set, 1 for a set of listed files) and the FileInfos of the
 * files.
 */
public class FileInfoSet implements Serializable {

  private FileInfo sourceContainer;

  private Set filterList;

  private int setType;

  private List fileInfoList;

  /**
   * The set and the list are stored as given, so later changes by the caller show through this
   * object.
   */
  public FileInfoSet(FileInfo sourceContainer, Set filterList, int setType, List fileInfoList) {
    this.sourceContainer = sourceContainer;
    this.filterList = filterList;
    this.setType = setType;
    this.fileInfoList = fileInfoList;
  }

  public FileInfo getSourceContainer() {
    return sourceContainer;
  }

  public Set getFilterList() {
    return filterList;
  }

  public int getSetType() {
    return setType;
  }

  public List getFileInfoList() {
    return fileInfoList;
  }

  /**
   * The file list is the only part that can be replaced after construction.
   */
  public void setFileInfoList(List fileInfoList) {
    this.fileInfoList = fileInfoList;
  }
}
