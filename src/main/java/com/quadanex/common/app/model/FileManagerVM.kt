/*
 * Fetches access details for cloud storage from the backend, downloads map and plan files from
 * Alibaba OSS or AWS S3, and uploads the app's zipped log to S3. The server index picks the
 * backend: indexes 0 and 3 use OSS and every other index uses AWS. Downloaded bytes are decrypted
 * with a key built from the current robot's serial, product id and MAC, then posted to LiveData
 * for observers. Access responses for each map type are cached in IotBase and reused until they
 * expire. Log upload runs in order: get an S3 URL, PUT the zip, then report the encrypted URL to
 * the backend, with zipPath shared between steps.
 */
package com.quadanex.common.app.model

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.quadanex.common.IotApp
import com.quadanex.common.R
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.databean.UploadAppLog
import com.quadanex.common.device.IotBase
import com.quadanex.common.download.DownLoadService
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.DateUtils
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FileU
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.common.utils.UploadFileUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.download.DownLoadManager
import me.hgj.jetpackmvvm.ext.download.FileTool
import me.hgj.jetpackmvvm.ext.download.OnDownLoadListener
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.ext.util.getVersionName
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import timber.log.Timber
import com.quadanex.common.app.model.downloadFromAWSRecord as downloadFromAWSRecordToFile
import com.quadanex.common.app.model.upLoadAppLogFile as upLoadAppLogFileToCloud

open class FileManagerVM : BaseViewModel() {
    lateinit var zipPath: String
    /**
     * Retrofit API used by the access-URL, log-report and log-upload requests; commonApiService
     * below comes from the same getApi call and is used only by getTargetPath.
     */
    val commonService: CommonApiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)
    val targetPathLiveData = MutableLiveData<ResultState<DomainsReq>>()
    val getOSSAccessUrlLiveData = MutableLiveData<ResultState<GetOSSAccessUrlResp>>()
    val getUrlAfterUploadOSSLiveData = MutableLiveData<String>()
    val upLoadAppLogLiveData = MutableLiveData<ResultState<String>>()
    val getUrlAfterUploadFailLiveData = MutableLiveData<Boolean>()
    val getAWSAccessUrlLiveData = MutableLiveData<ResultState<GetOSSAccessUrlResp>>()
    val downloadForByteArrayLiveData = MutableLiveData<ByteArray>()
    val downloadForStringLiveData = MutableLiveData<String>()
    val uploadImgLiveData = MutableLiveData<ResultState<String>>()
    /**
     * Holds the last OSS download task; each downloadFromOSS call overwrites it, so only the most
     * recent task stays reachable.
     */
    var getPlansUrlResp: GetOSSAccessUrlResp? = null
    private var ossTask:OSSAsyncTask<GetObjectResult>?=null

    /**
     * 获取 domains 用
     */
    private val commonApiService: CommonApiService =
        HttpClient.INSTANCE.getApi(CommonApiService::class.java)

    val targetUrlLiveData = MutableLiveData<ResultState<DomainsReq>>()

    /**
     * 获取 domains
     */
    fun getTargetPath() {
        Timber.d("onPermissionDeniedData==")

        // The zone falls back to IotBase.zone only when no country code is cached; the result is
        // posted to targetUrlLiveData, not targetPathLiveData.
        val params = HashMap<String, Any>()
        params["tenantId"] = IotBase.tenantId
        params["productModeCode"] = IotBase.projectType
        params["version"] = IotBase.version
        val currentCountryCode = CacheUtil.getCurrentCountryCode()
        params["zone"] =if (currentCountryCode == null) IotBase.zone else currentCountryCode

        request({ commonApiService.getDominName(params) }, targetUrlLiveData)
    }

    /**
     * 获取路径
     */
    fun getCloudStorageAccessUrl(dir: String?,serviceType: Int,isShowDialog:Boolean=false){
        Timber.d("获取云存储路径 getCloudStorageAccessUrl  ${ CacheUtil.getCurrentCountryCode() ?: IotBase.zone}")

        // For example, an index of 1 or 2 goes to AWS, while 0 or 3 goes to OSS. isShowDialog only
        // reaches the AWS request.
        val serverIndex =   CacheUtil.getServerIndex()
        if (serverIndex != 0 && serverIndex != 3) {
            getAWSAccessUrl(dir,serviceType,isShowDialog)
        } else {
            getOSSAccessUrl(dir,serviceType)
        }
    }

    /**
     * 下载文件
     */
    fun downLoadFromCloudStorage(resp: GetOSSAccessUrlResp, key:String, is330:Boolean=false){
        Timber.d("downLoadFromCloudStorage zone ：${ CacheUtil.getCurrentCountryCode() ?: IotBase.zone}")
        val serverIndex = CacheUtil.getServerIndex()
        if (serverIndex != 0 && serverIndex != 3) {
            // On the OSS branch the object key comes from resp.dir.
            downloadFromAWS(resp)
        } else {
            downloadFromOSS(resp, resp.dir)
        }
    }

    /**
     * 获取 OSS URL
     */
    fun getOSSAccessUrl(dir: String?, serviceType: Int) {
        LogUtilsRobot.d("拉地图数据 getOSSAccessUrl ${dir}  , serviceType :  $serviceType")
        val dominReq = GetOSSAccessUrlReq(
            dir = dir,
            district = CacheUtil.getCurrentCountryCode() ?: IotBase.zone,
            serviceType = serviceType,
            tenantId = IotBase.tenantId
        )
        // The result goes to getOSSAccessUrlLiveData, the same LiveData that getAWSAccessUrl
        // fills, so observers can't tell which backend answered.
        request({ commonService.getOSSAccessUrl(dominReq)  },
            getOSSAccessUrlLiveData)


    }


    fun getAWSAccessUrl(dir: String?, serviceType: Int, isShowDialog: Boolean = false){
        Timber.d("getAWSAccessUrl.......")
        val dominReq = GetOSSAccessUrlReq(
            dir = dir,
            district = CacheUtil.getCurrentCountryCode() ?: IotBase.zone,
            serviceType = serviceType,
            tenantId = IotBase.tenantId
        )
        // Shares getOSSAccessUrlLiveData with getOSSAccessUrl; isShowDialog is passed to request
        // so that a loading dialog can show.
        request({ commonService.getAWSAccessUrl(dominReq) },
            getOSSAccessUrlLiveData,isShowDialog)
    }


    /**
     * 直接下载 路情文件
     */
    fun downloadFromAWSRecord(url:String) {
        Timber.d("downloadFromAWS afterUrl： $url")
        // Downloads the URL straight to a file through the extension below; nothing is decrypted
        // on this path.
        launch(downloadFromAWSRecordBlock(url,this@FileManagerVM), downloadFromAWSRecordSuccessCallback)
    }

    /**
     * 上传日志文件
     */
    fun upLoadAppLogFile() {
        Timber.i("upLoadAppLog: 111 ")
        // The block runs on IO and throws AppException when the access-URL request fails; error
        // toasts are turned off, so only the loading dialog is visible.
        requestNoCheck(
            { withContext(Dispatchers.IO) {
                upLoadAppLogFileBlock(this@FileManagerVM)
            } },
            upLoadAppLogFileSuccessCallback,
            isShowDialog = true,
            isShowErrorToast = false
        )
    }

    /**
     * 上传日志文件到aws
     */
    fun uploadToAWS(resp: GetOSSAccessUrlResp,path: String?) {
        // When a CDN domain is set, every match of the fixed S3 host in the signed URL is replaced
        // with it; the query string is kept.
        val p = Pattern.compile("eu-aiot-applog-prod.s3.eu-central-1.amazonaws.com")
        var matcher = p.matcher(resp.url)
        var after = resp.url
        if (resp.cdnDomain.isNotEmpty()) {
            after = matcher.replaceAll(resp.cdnDomain)
        }
        Timber.d("uploadToAWS  resp.cdnDomain ${resp.cdnDomain}");
        Timber.d("uploadToAWS  after url %s", after)
        val f = File(path)
        // A null media type sends the raw file bytes with no Content-Type taken from the body.
        val body = RequestBody.create(null, f)
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.HEADERS)
            )
            .build()

        val builder: Request.Builder = Request.Builder()
            .url(after)
            .put(body)

        // The derived client keeps the 60-second connect and write timeouts but lowers the read
        // timeout to 20 seconds.
        val okHttpClient2: OkHttpClient = okHttpClient.newBuilder()
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .build()

        val call: Call = okHttpClient2.newCall(builder.build())
        // Runs asynchronously on OkHttp's threads, so the callbacks use postValue rather than
        // setValue.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) { // 请求失败
                Timber.e("upLoadAppLog   开始上传 " + e.message);
                e.printStackTrace()
                // Failure only logs and closes the loading dialog; no report is sent.
                loadingChange.dismissDialog.postValue(true)
            }
            override fun onResponse(call: Call, response: Response) { // 请求结束 已接收到服务器响应
                val successMsg = response.body!!
                // Reading string() consumes and closes the response body.
                Timber.d("upLoadAppLog    上传成功 " + successMsg.string());
                uploadAppRunLog(after.split(".zip")[0] + ".zip")
            }
        })
    }

    /**
     * 上传日志
     */
    fun uploadAppRunLog(logUrl: String?) {
        val phoneModel: String = "Android_" + Build.MODEL
        val userName: String? = CacheUtil.getUser()?.username
        // The log URL is encrypted before sending; if it is null, logUrl is sent as null.
        val url = logUrl?.let { AesUtil.encrypts(it) }
        request({
            commonService.upAppRunLog(
                UploadAppLog(
                    versionName = getVersionName(appContext),
                    phoneModel = phoneModel,
                    systemVersion = Build.VERSION.RELEASE,
                    tenantId = IotBase.tenantId,
                    logTime = System.currentTimeMillis(),
                    bucketUrl = "2",
                    logUrl = url,
                    userId = CacheUtil.getUser()?.userId ?: "",
                    account = userName,
                )
            )
        }, upLoadAppLogLiveData)
    }


    /**
     * 获取地图 规划路径 等 的访问路径
     */
    fun getCloudStorageAccessUrl(type : Int){
        Timber.d("getCloudStorageAccessUrl .")
        val dir = IotBase.getMapDir(type)
        // Types 1 and any unknown value share the temp-map cache, 2 uses the map cache and 3 the
        // plan cache.
        val cacheMapUrlResp = when (type) {
            1 -> IotBase.getTempMapAccessUrl
            2 -> IotBase.getMapAccessUrl
            3 -> IotBase.getPlanAccessUrl
            else ->  IotBase.getTempMapAccessUrl
        }
        // Fresh means the elapsed milliseconds are strictly below expire; for example, requestTime
        // 1000, expire 600 and now 1500 gives 500 < 600, so the cached entry is used and no
        // request is made.
        if(cacheMapUrlResp != null && (System.currentTimeMillis() - cacheMapUrlResp.requestTime < cacheMapUrlResp.expire)){
            //未过期时直接从缓存获取
            downloadFromCloudStore(type)
            return
        }
        val dominReq = GetOSSAccessUrlReq(
            dir = dir,
            district = CacheUtil.getCurrentCountryCode() ?: IotBase.zone,
            serviceType = 2,
            tenantId = IotBase.tenantId
        )
        // The server index is read inside the request block, so the backend is chosen when the
        // request runs rather than when the request object is built.
        request({
            val serverIndex =   CacheUtil.getServerIndex()
            if (serverIndex != 0 && serverIndex != 3) {
                commonService.getAWSAccessUrl(dominReq)
            } else {
                commonService.getOSSAccessUrl(dominReq)
            }
        },getCloudStorageAccessUrlSuccessCallback(type,this@FileManagerVM), getCloudStorageAccessUrlErrorCallback
        )
    }


    /**
     * 从云存储下载文件  如 设备地图 规划路径 等
     */
    fun downloadFromCloudStore(type :Int){
        val cacheMapUrlResp = when (type) {
            2 -> IotBase.getMapAccessUrl
            3 -> IotBase.getPlanAccessUrl
            else ->  IotBase.getTempMapAccessUrl
        }
       // This check allows equality, unlike getCloudStorageAccessUrl; with requestTime 1000,
       // expire 600 and now 1600, the file is downloaded here, while the other method would fetch
       // a new URL.
       if(cacheMapUrlResp !=null && (System.currentTimeMillis() - cacheMapUrlResp.requestTime <= cacheMapUrlResp.expire)){
           //未过期时直接从缓存获取
           val serverIndex =   CacheUtil.getServerIndex()
           if (serverIndex != 0 && serverIndex != 3) {
               downloadFromAWS(cacheMapUrlResp)
           } else {
               downloadFromOSS(cacheMapUrlResp, cacheMapUrlResp.dir)
           }
            return
        }
        // On a missing or expired entry, the access info is fetched again; its success path calls
        // back into this method.
        getCloudStorageAccessUrl(type)
        Timber.e("downloadFromAWS 重新获取：$cacheMapUrlResp ")
    }



    /**
     * key 就是路径
     */
    fun downloadFromOSS(resp: GetOSSAccessUrlResp, key :String) {
        // A new OSS client is built for each download from the response's credentials.
        val ossClient: OSS = UploadFileUtils.initializeOSSClient(resp)
        val get = GetObjectRequest(resp.bucket, key)
        Log.d("OSS-Android-SDK", "downloadFromOSS  request : $resp")
        get.setProgressListener { _, currentSize, totalSize -> OSSLog.logDebug("getobj_progress: " + currentSize + "  total_size: " + totalSize, false) }
        ossTask = ossClient.asyncGetObject(get, object : OSSCompletedCallback<GetObjectRequest?, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) { // 请求成功
                val  inputStream = result.objectContent
                Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS  request?.objectKey: " + request?.objectKey)
                Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS   : " + result.objectContent)
                // Only objects whose key contains the fixed path segment and ends in "_3" go to
                // the string LiveData; every other object goes out as bytes.
                val isEn = request?.objectKey?.let { it.contains("/01-01-2022/map/temp/0046690461") && it.endsWith("_3") } == true
                if(isEn){
                    // The whole object is buffered in memory before decryption.
                    val byteArrayNew = FileU.getInputStreamToByte(inputStream)
                    val md5Key = AesUtil.getMd5Key(IotBase.getCurrentRobotInfo().deviceSn,IotBase.getCurrentRobotInfo().productId,IotBase.getCurrentRobotInfo().deviceMac)
                    val decrypt = AesUtil.decryptMap(byteArrayNew,md5Key)
                    Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS" + String(decrypt))
                    // String(bytes) decodes with the platform default charset.
                    downloadForStringLiveData.postValue(String(decrypt))
                }else{
                    val byteArrayNew = FileU.getInputStreamToByte(inputStream)
                    val md5Key = AesUtil.getMd5Key(IotBase.getCurrentRobotInfo().deviceSn,IotBase.getCurrentRobotInfo().productId,IotBase.getCurrentRobotInfo().deviceMac)
                    val decrypt = AesUtil.decryptMap(byteArrayNew,md5Key)
                    Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS   " + byteArrayNew.size+" ,byteArrayNew "+decrypt.size)
                    downloadForByteArrayLiveData.postValue(decrypt)
                }
            }

            // Failures are only logged; no LiveData is posted, so observers get no signal.
            override fun onFailure(
                request: GetObjectRequest?,
                clientExcepion: ClientException,
                serviceException: ServiceException
            ) {
                clientExcepion.printStackTrace()
                Log.e("ErrorCode", serviceException.errorCode)
                Log.e("RequestId", serviceException.requestId)
                Log.e("HostId", serviceException.hostId)
                Log.e("RawMessage", serviceException.rawMessage)
            }
        })
    }


    /**
     * 从AWS下载地图
     */
    fun downloadFromAWS(getAccessUrl: GetOSSAccessUrlResp) {

        LogUtilsRobot.d("downloadFromAWS下载地图 url：${getAccessUrl.dir} ")
        var afterUrl = "https://${getAccessUrl.bucket}.s3.${getAccessUrl.host}.amazonaws.com/${getAccessUrl.dir}"
        //有 CDN 域名时走 CDN
        if(getAccessUrl.cdnDomain.isNotEmpty()){
            afterUrl = "https://${getAccessUrl.cdnDomain}/${getAccessUrl.dir}"
        }
        LogUtilsRobot.d("downloadFromAWS afterUrl： $afterUrl")

        launch({
            val downLoadService = retrofitBuilder.create(DownLoadService::class.java)
            // Runs inside the launch block; if the body is null, nothing is posted.
            val part = downLoadService.downloadFile("bytes=$0-", afterUrl).body()
            if (part != null) {
                val byteArrayNew = FileU.getInputStreamToByte(part.byteStream())
                val md5Key = AesUtil.getMd5Key(IotBase.getCurrentRobotInfo().deviceSn,IotBase.getCurrentRobotInfo().productId,IotBase.getCurrentRobotInfo().deviceMac)
                val decrypt = AesUtil.decryptMap(byteArrayNew,md5Key)
                Log.i("AwsSDK", "onSuccess: downloadFromAWS： 地图下载成功 byteArrayNew "+decrypt.size+",解压前大小："+byteArrayNew.size)
                // Uses the same fixed segment and "_3" suffix rule as the OSS path, applied to the
                // full URL.
                val isEn = afterUrl.contains("/01-01-2022/map/temp/0046690461") && afterUrl.endsWith("_3")
                if(isEn){
                    downloadForStringLiveData.postValue(String(decrypt))
                }else{
                    downloadForByteArrayLiveData.postValue(decrypt)
                }
            }
        }, downloadFromAWSSuccessCallback, downloadFromAWSErrorCallback)
    }

    /**
     * 下载地图 路径
     */
    private  val retrofitBuilder: Retrofit by lazy {
        retrofitBuilderInit()
    }


    // The launch and request pieces, declared below the class.
    private fun downloadFromAWSRecordBlock(url: String, vm: FileManagerVM): suspend () -> Unit = { vm.downloadFromAWSRecordToFile(url) }
    private val downloadFromAWSRecordSuccessCallback = FileManagerVMDownloadFromAWSRecord2
    /**
     * Calls the suspend extension through its import alias, so it resolves to the top-level
     * function and not the member.
     */
    private suspend fun upLoadAppLogFileBlock(vm: FileManagerVM) = vm.upLoadAppLogFileToCloud()
    private val upLoadAppLogFileSuccessCallback = FileManagerVMUpLoadAppLogFile2
    /**
     * A new callback is made on each call so that it captures the requested map type.
     */
    private fun getCloudStorageAccessUrlSuccessCallback(type: Int, vm: FileManagerVM) = FileManagerVMGetCloudStorageAccessUrl2(type, vm)
    private val getCloudStorageAccessUrlErrorCallback = FileManagerVMGetCloudStorageAccessUrl3
    private val downloadFromAWSSuccessCallback = FileManagerVMDownloadFromAWS2
    private val downloadFromAWSErrorCallback = FileManagerVMDownloadFromAWS3
    private fun retrofitBuilderInit() = FileManagerVMRetrofitBuilder2()
}

/**
 * Empty success handler; downloadFromAWS delivers its results through the LiveData posted inside
 * the launch block.
 */
object FileManagerVMDownloadFromAWS2 : (Unit) -> Unit {
    override fun invoke(it: Unit) {

    }
}

/**
 * Empty error handler, so a failed download or decryption leaves no trace beyond what launch
 * itself does.
 */
object FileManagerVMDownloadFromAWS3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}

/**
 * Downloads the URL to a file named "record" under the history folder, then posts the file's raw
 * bytes without decryption.
 */
suspend fun FileManagerVM.downloadFromAWSRecord(url: String) {


    DownLoadManager.downLoad(
        "Aws下载", url,
        "${FileTool.basePath}/map/history",
        "record", true, object : OnDownLoadListener {
            override fun onDownLoadPrepare(key: String) {
                Timber.d("downloadFromAWS准备下载onDownLoadPrepare $key")
            }

            override fun onDownLoadError(key: String, e: Throwable) {
                //下载出错了
                Timber.d("downloadFromAWS下载出错了 $key  $e")
            }

            // Reads the whole saved file into memory and posts it to the same byte LiveData that
            // map downloads use.
            override fun onDownLoadSuccess(key: String, path: String, size: Long) {
                //下载完毕，做一些事
                Timber.d("downloadFromAWS下载成功 $key  $path   $size")
                Log.d("AwsSDK", "downloadFromAWS: 下载完成了")
                var file = File(path)
                var inputStream = FileInputStream(file)
                var inputStreamToByte = FileU.getInputStreamToByte(inputStream)
                Log.d("AwsSDK", "onSuccess: downloadFromAWS： ${inputStreamToByte.size}")
                downloadForByteArrayLiveData.postValue(inputStreamToByte)
            }

            override fun onDownLoadPause(key: String) {
                //下载暂停了
                Timber.d("downloadFromAWS下载暂停 $key  ")
            }

            override fun onUpdate(
                key: String,
                progress: Int,
                read: Long,
                count: Long,
                done: Boolean
            ) {
                //下载中--progress 当前进度---read 已经读取大小  count 总进度
                Timber.d("downloadFromAWS下载中  onUpdate $key  , progress: $progress ,read: $read   ，$count")
            }
        })
}

/**
 * Empty success handler; the record bytes come through the download listener instead.
 */
object FileManagerVMDownloadFromAWSRecord2 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
   }
}

/**
 * Success handler for getCloudStorageAccessUrl(type). It stamps requestTime with the local clock,
 * so expiry is measured from receipt, not from when the server issued the URL.
 */
class FileManagerVMGetCloudStorageAccessUrl2(private val type: Int, private val vm: FileManagerVM) : (GetOSSAccessUrlResp) -> Unit {
    override fun invoke(it: GetOSSAccessUrlResp) {
        it.requestTime = System.currentTimeMillis()
        when(type) {
            2 -> {
                IotBase.setGetMapAccessUrl(it)
            }
            3 -> {
                IotBase.setGetPlanAccessUrl(it)
            }
            else -> {
                IotBase.setGetTempMapAccessUrl(it)
            }
        }

        // Right after the stamp, now minus requestTime is near zero, so downloadFromCloudStore
        // sees the entry as fresh unless expire is zero or negative.
        vm.downloadFromCloudStore(type)
    }
}

/**
 * Empty error handler; a failed access-URL request triggers no download or retry.
 */
object FileManagerVMGetCloudStorageAccessUrl3 : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}

/**
 * Builds the Retrofit instance used for AWS map downloads, with 30-second timeouts and
 * header-level logging.
 */
object FileManagerVMRetrofitBuilder2 : () -> Retrofit {
    override fun invoke(): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            //用 Interceptor 实现一个简单的日志打印
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))

        //初始化 Retrofit
        return Retrofit.Builder()
            .baseUrl("https://www.baidu.com")
            .client(httpClient.build())
            .build()
    }
}

/**
 * Must run before uploadToAWS can read zipPath; it assigns the lateinit field on the Default
 * dispatcher.
 */
suspend fun FileManagerVM.upLoadAppLogFile() {
    var result = withContext(Dispatchers.Default) {
        zipPath = FileLogUtils.getAppZipLogFilePath()
        Timber.d("upLoadAppLog 日志路径 $zipPath")
        // When no zip path is found, dir stays at the user folder with no file name, and the
        // upload still goes ahead with that dir and the empty path.
        var dir = "${IotBase.getTenantId()}/${IotApp.appContext.getString(R.string.app_name)} Android/${CacheUtil.getUser()?.userId ?: "0"}/"
        if(!TextUtils.isEmpty(zipPath)) {
            val file = File(zipPath)
            val name = file.name
            // The current millis string is reversed to form the prefix; for example, 1234567890123
            // becomes "3210987654321".
            val prefix = StringBuffer().append(System.currentTimeMillis().toString()).reverse()
            dir = "${IotBase.getTenantId()}/${IotApp.appContext.getString(R.string.app_name)} Android/${CacheUtil.getUser()?.userId ?: "0"}/${DateUtils.getTimeOfDMY()}/appLog/${prefix}_${name}"
        }
        Timber.d("upLoadAppLog dir $dir")
        // Service type 3 always goes to the AWS access endpoint, whatever the server index is.
        val oSSAccessUrlReq = GetOSSAccessUrlReq(
            dir,
            CacheUtil.getCurrentCountryCode() ?: IotBase.getZone(),
            3,
            IotBase.getTenantId())
        commonService.getAWSAccessUrl(oSSAccessUrlReq)
    }
    // A failed response becomes an AppException, so requestNoCheck takes its error path and the
    // upload callback is skipped.
    if (result.isSucces()) {
        Timber.d("upLoadAppLog   开始上传")
        // This only enqueues the PUT, so the function returns before the upload finishes.
        uploadToAWS(result.result, zipPath)
    } else {
        throw  AppException(result.code, result.msg)
    }
}

/**
 * Runs when the upload block returns without throwing, meaning the access URL was obtained and the
 * PUT was queued; it shows the please_check_net string as a toast.
 */
object FileManagerVMUpLoadAppLogFile2 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
         ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
    }
}
