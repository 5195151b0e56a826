/*
 * Downloads the PDF at pdfUrl into FileTool.basePath and feeds the view model's
 * pdfDownloadLiveData through downLoadExt.
 */
package com.quadanex.settings.vm

import me.hgj.jetpackmvvm.ext.download.DownLoadManager
import me.hgj.jetpackmvvm.ext.download.FileTool
import me.hgj.jetpackmvvm.ext.download.downLoadExt

/**
 * @describe：下载PDF
 */
class DownloadPdfTask(private val vm: SettingsVM, private val pdfUrl: String) {

    suspend fun run() {
        val filePath = FileTool.basePath
        // For "docs/manual.pdf", lastIndexOf returns 4, so the name is "manual.pdf"; a URL with no
        // "/" gives -1 + 1 = 0 and keeps the whole string.
        val fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1)//从下载地址解析出文件名

        DownLoadManager.downLoad(
            "productPdf",
            pdfUrl,
            filePath,
            fileName,
            false,
            downLoadExt(vm.pdfDownloadLiveData)
        )
    }
}
