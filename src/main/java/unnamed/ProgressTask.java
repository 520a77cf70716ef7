/*
 * Moves a view in steps. values[0] is the total distance and values[1] is the signed step size.
 * doInBackground publishes one progress update per step about every 10 ms. onProgressUpdate turns
 * each update into a step width and passes it to WeShopUserInfoView.updateProgress on the UI
 * thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

/**
 * 分步刷新滑动位移的异步任务;
 */
public final class ProgressTask  extends AsyncTask<Integer,Integer,Void> {
    private WeShopUserInfoView userInfoView;

    public ProgressTask(WeShopUserInfoView userInfoView){
        this.userInfoView = userInfoView;
    }


    @Override
    protected final Void doInBackground(Integer[] values) {
        // The step count rounds up. A total of 25 with step 10 gives 2, plus 1 for the remainder,
        // so 3 updates. A step of 0 throws ArithmeticException.
        int count = values[0]/Math.abs(values[1]);     //刷新的次数
        if((values[0]%Math.abs(values[1]))!= 0){
            count++;   //如果存在余数，总的循环刷新次数要加1
        }
        for(int i=0;i<count;i++){
            this.publishProgress(values[0],values[1],i+1);
            try{
                Thread.sleep(10);
            }catch (InterruptedException ex){
                ex.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(Integer[] values) {
        // width is the distance left after values[2] steps. For total 25 and step -10, the third
        // update leaves -5, so the last step is -(10-5) = -5 and keeps the step's sign.
        int width =Math.abs(values[1])*values[2];
        width = values[0] - width;
        int resultWidth = 0;
        if(values[1]<0){
            if(width>0){
                resultWidth = values[1];
            }else{
                resultWidth = -(Math.abs(values[1]) - Math.abs(width)); //最后一次刷新时只取剩余的宽度
            }
        }else{
            if(width>0){
                resultWidth = values[1];
            }else{
                resultWidth = Math.abs(values[1]) - Math.abs(width); //最后一次刷新时只取剩余的宽度
            }
        }
        WeShopUserInfoView.updateProgress(userInfoView, resultWidth);
    }

    @Override
    protected final void onPreExecute() {
        Process.setThreadPriority( Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
