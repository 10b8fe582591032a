package com.alnedex.piflow.biz.upload;

public interface IUploadBiz<T> {
	public boolean postData();

	public int saveData(T t);

	public boolean clearData();
}
