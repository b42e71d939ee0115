/*
 * Declares a response type that adds nothing to CommonAsyncTaskRetInfoVO; every field it has is
 * inherited.
 */
package com.cyvadex.datalibrary.webapi.vo.response;

import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetNewsMeetingDetailRetInfo extends CommonAsyncTaskRetInfoVO {
}
