/*
 * Binder interface with one call, sendBundle, carrying an optional Bundle between processes.
 * Clients wrap an IBinder with Stub.asInterface. Proxy writes the interface token, a presence flag
 * and the Bundle into a Parcel, and Stub.onTransact on the service side reads them back in the
 * same order before calling the implementation. If the remote transact returns false, a default
 * implementation set once through setDefaultImpl receives the call instead.
 */
package unnamed;

public interface McsSdkService extends android.os.IInterface {
	abstract class Stub extends android.os.Binder implements McsSdkService {
		/**
		 * Must be identical on both sides; it is the token checked in onTransact and the reply to
		 * INTERFACE_TRANSACTION.
		 */
		public static final String DESCRIPTOR = "com.mcs.aidl.IMcsSdkService";
		public static final int TRANSACTION_sendBundle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		/** 构造函数，初始化使用Android原生的Binder对象 */
		public Stub() { attachInterface(this, DESCRIPTOR); }
		/** 这里判断传递来的IBinder是本地服务还是一个远程代理，如果是本地就直接返回这个binder对象 */
		public static McsSdkService asInterface(android.os.IBinder obj) {
			if ((obj == null)) { return null; }
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof McsSdkService))) { return ((McsSdkService) iin); }
			return new Proxy(obj);
		}
		/** 返回当前服务器的Binder对象 */ @Override public android.os.IBinder asBinder() { return this; }
		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
			switch (code) {
				case TRANSACTION_sendBundle: {
					// Throws SecurityException if the caller wrote a different token.
					data.enforceInterface(DESCRIPTOR);
					android.os.Bundle _arg0;
					// Flag 0 means the client sent null; 1 means a Bundle follows.
					if ((0 != data.readInt())) { _arg0 = android.os.Bundle.CREATOR.createFromParcel(data); }
					else { _arg0 = null; }
					this.sendBundle(_arg0);
					// Lets the proxy's readException return normally.
					reply.writeNoException();
					return true;
				}
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}
		public static class Proxy implements McsSdkService {
			public android.os.IBinder mRemote;
			public Proxy(android.os.IBinder remote) { mRemote = remote; }
			@Override public android.os.IBinder asBinder() { return mRemote; }
			public String getInterfaceDescriptor() { return DESCRIPTOR; }
			@Override public void sendBundle(android.os.Bundle bundle) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					// Write order must mirror the reads in onTransact: token, flag, then the
					// Bundle.
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((bundle != null)) {
						_data.writeInt(1);
						bundle.writeToParcel(_data, 0);
					}
					else { _data.writeInt(0); }
					// When transact returns false and a default is set, the call goes there and
					// the reply is never read.
					boolean _status = mRemote.transact(Stub.TRANSACTION_sendBundle, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().sendBundle(bundle);
						return;
					}
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			public static McsSdkService sDefaultImpl;
		}
		/**
		 * The first non-null value wins; later calls return false and leave it unchanged.
		 */
		public static boolean setDefaultImpl(McsSdkService impl) {
			if (Stub.Proxy.sDefaultImpl == null && impl != null) {
				Stub.Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}
		public static McsSdkService getDefaultImpl() { return Stub.Proxy.sDefaultImpl; }
	}
	public void sendBundle(android.os.Bundle msg) throws android.os.RemoteException;
	class DefaultImpl implements McsSdkService {
		@Override public void sendBundle(android.os.Bundle msg) {}
		@Override public android.os.IBinder asBinder() { return null; }
	}
}
