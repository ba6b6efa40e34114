package com.syrotix.weixiamitv.net.upload;

import java.io.File;

/** A file sent in a multipart form: its name, its content, the form field and the content type. */
public class FilePart {

	public final String fileName;
	public final File file;
	public final String field;
	public final String mime;

	public FilePart(String fileName, File file, String field, String mime) {
		this.fileName = fileName;
		this.file = file;
		this.field = field;
		this.mime = mime;
	}
}
